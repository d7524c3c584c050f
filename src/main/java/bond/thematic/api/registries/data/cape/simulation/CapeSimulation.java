package bond.thematic.api.registries.data.cape.simulation;

/**
 * Cloth state of a cape: a chain of points hanging from the wearer's shoulders, moved by verlet
 * integration under gravity and kept at equal spacing.
 */
public class CapeSimulation {
    /**
     * These hold the current and last-tick position of each chain point as {x, y, z}. The
     * difference between them is the point's velocity.
     */
    protected double[][] points = new double[0][];
    protected double[][] previous = new double[0][];

    public CapeSimulation() {
    }

    /**
     * Advances one tick with the chain anchored at (x, y, z); the anchor moves with the wearer.
     */
    public void tick(double x, double y, double z, int segments, float length, float gravity) {
        // A changed segment count rebuilds the chain hanging straight down from the anchor.
        if (points.length != segments + 1) reset(x, y, z, segments, length);
        // For example, a length of 2 over 4 segments gives links of 0.5.
        double spacing = length / segments;
        points[0] = new double[]{x, y, z};
        // Setting previous as well gives the anchor no velocity of its own.
        previous[0] = new double[]{x, y, z};
        for (int i = 1; i < points.length; i++) {
            double[] point = points[i];
            double[] last = previous[i];
            double[] next = new double[3];
            for (int axis = 0; axis < 3; axis++) {
                // The carried-over velocity is scaled by damping(). At 0.9, a point moving 0.1 per
                // tick keeps 0.09.
                next[axis] = point[axis] + (point[axis] - last[axis]) * damping();
            }
            next[1] -= gravity;
            previous[i] = point;
            points[i] = next;
        }
        // This pass runs from the root outward, so each point is placed from its already-placed
        // parent and every link ends exactly spacing long.
        for (int i = 1; i < points.length; i++) {
            constrain(points[i - 1], points[i], spacing);
        }
    }

    protected double damping() {
        return 0.9;
    }

    private void constrain(double[] anchor, double[] point, double spacing) {
        double dx = point[0] - anchor[0], dy = point[1] - anchor[1], dz = point[2] - anchor[2];
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // A point sitting on its parent has no direction, so it is put straight below instead of
        // dividing by zero.
        if (distance == 0) {
            point[1] = anchor[1] - spacing;
            return;
        }
        double scale = spacing / distance;
        point[0] = anchor[0] + dx * scale;
        point[1] = anchor[1] + dy * scale;
        point[2] = anchor[2] + dz * scale;
    }

    private void reset(double x, double y, double z, int segments, float length) {
        points = new double[segments + 1][];
        previous = new double[segments + 1][];
        for (int i = 0; i <= segments; i++) {
            // For example, length 2 over 4 segments gives heights y, y-0.5, y-1, y-1.5 and y-2.
            points[i] = new double[]{x, y - length * i / segments, z};
            previous[i] = points[i].clone();
        }
    }

    /**
     * Position of chain point i (0 is the anchor) as {x, y, z}.
     */
    public double[] point(int i) {
        // This returns a copy, so callers cannot move the chain.
        return points[i].clone();
    }
}
