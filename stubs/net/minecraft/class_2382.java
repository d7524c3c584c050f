// Stand-in for Minecraft's Vec3i (class_2382).
package net.minecraft;

public class class_2382 implements Comparable<class_2382> {
    public class_2382(int i1, int i2, int i3) { }

    public int method_10260() { return 0; }
    public double method_10262(class_2382 vec3i) { return 0; }
    public int method_10263() { return 0; }
    public int method_10264() { return 0; }
    public boolean method_19769(class_2374 position, double d) { return false; }
    public double method_19770(class_2374 position) { return 0; }
    public boolean method_19771(class_2382 vec3i, double d) { return false; }
    public int compareTo(class_2382 vec3i) { return 0; }
}
