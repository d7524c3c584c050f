// Stand-in for Minecraft's Vec3i (class_2382): integer x, y, z with value equality.
package net.minecraft;

public class class_2382 implements Comparable<class_2382> {
    private int x;
    private int y;
    private int z;

    public class_2382(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10263() { return x; }
    public int method_10264() { return y; }
    public int method_10260() { return z; }

    // Used by the mutable BlockPos.
    void set(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_10262(class_2382 vec) {
        double dx = x - vec.x, dy = y - vec.y, dz = z - vec.z;
        return dx * dx + dy * dy + dz * dz;
    }

    // Measured from the centre of this block.
    public double method_19770(class_2374 pos) {
        double dx = x + 0.5 - pos.method_10216(), dy = y + 0.5 - pos.method_10214(), dz = z + 0.5 - pos.method_10215();
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean method_19769(class_2374 pos, double distance) { return method_19770(pos) < distance * distance; }
    public boolean method_19771(class_2382 vec, double distance) { return method_10262(vec) < distance * distance; }

    public int compareTo(class_2382 vec) {
        if (y != vec.y) return Integer.compare(y, vec.y);
        if (z != vec.z) return Integer.compare(z, vec.z);
        return Integer.compare(x, vec.x);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2382 v && v.x == x && v.y == y && v.z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{x=" + x + ", y=" + y + ", z=" + z + "}";
    }
}
