// Stand-in for Minecraft's VoxelShape (class_265): a list of boxes in block-local coordinates.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_265 {
    // Each entry is {minX, minY, minZ, maxX, maxY, maxZ}.
    final List<double[]> boxes;

    class_265(List<double[]> boxes) { this.boxes = boxes; }

    /**
     * The stored boxes come back one for one, without the merging into larger boxes that Minecraft
     * does.
     */
    public List<class_238> method_1090() {
        List<class_238> list = new ArrayList<>();
        for (double[] b : boxes) list.add(new class_238(b[0], b[1], b[2], b[3], b[4], b[5]));
        return list;
    }

    public class_238 method_1107() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape");
        double[] m = bounds();
        return new class_238(m[0], m[1], m[2], m[3], m[4], m[5]);
    }

    public boolean method_1110() { return boxes.isEmpty(); }

    public class_265 method_1096(double x, double y, double z) {
        List<double[]> moved = new ArrayList<>();
        for (double[] b : boxes) moved.add(new double[]{b[0] + x, b[1] + y, b[2] + z, b[3] + x, b[4] + y, b[5] + z});
        return class_259.of(moved);
    }

    double[] bounds() {
        double[] m = {Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        for (double[] b : boxes) {
            for (int i = 0; i < 3; i++) {
                m[i] = Math.min(m[i], b[i]);
                m[i + 3] = Math.max(m[i + 3], b[i + 3]);
            }
        }
        return m;
    }

    // True when the point (block-local) lies in one of the boxes.
    boolean contains(double x, double y, double z) {
        for (double[] b : boxes) {
            if (x >= b[0] && x < b[3] && y >= b[1] && y < b[4] && z >= b[2] && z < b[5]) return true;
        }
        return false;
    }

    boolean isFullCube() {
        for (double[] b : boxes) {
            if (b[0] <= 0 && b[1] <= 0 && b[2] <= 0 && b[3] >= 1 && b[4] >= 1 && b[5] >= 1) return true;
        }
        return false;
    }

    // True when one box covers the whole unit square of the given face.
    boolean coversFace(class_2350 side) {
        int axis = switch (side) {
            case field_11039, field_11034 -> 0;
            case field_11033, field_11036 -> 1;
            default -> 2;
        };
        boolean positive = side == class_2350.field_11034 || side == class_2350.field_11036 || side == class_2350.field_11035;
        for (double[] b : boxes) {
            boolean touches = positive ? b[axis + 3] >= 1 : b[axis] <= 0;
            boolean spans = true;
            for (int i = 0; i < 3; i++) {
                if (i != axis && (b[i] > 0 || b[i + 3] < 1)) spans = false;
            }
            if (touches && spans) return true;
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("VoxelShape[");
        for (double[] b : boxes) sb.append(java.util.Arrays.toString(b));
        return sb.append(']').toString();
    }
}
