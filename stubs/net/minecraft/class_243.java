// Stand-in for Minecraft's Vec3d (class_243).
package net.minecraft;

import org.joml.Vector3f;

public class class_243 implements class_2374 {
    public double field_1350;
    public double field_1351;
    public double field_1352;
    public static class_243 field_1353;

    public class_243(double d1, double d2, double d3) { }

    public class_243 method_1019(class_243 vec) { return null; }
    public class_243 method_1020(class_243 vec) { return null; }
    public class_243 method_1021(double d) { return null; }
    public double method_1022(class_243 vec) { return 0; }
    public class_243 method_1023(double d1, double d2, double d3) { return null; }
    public class_243 method_1024(float f) { return null; }
    public double method_1025(class_243 vec) { return 0; }
    public double method_1026(class_243 vec) { return 0; }
    public double method_1027() { return 0; }
    public class_243 method_1029() { return null; }
    public static class_243 method_1030(float f1, float f2) { return null; }
    public class_243 method_1031(double d1, double d2, double d3) { return null; }
    public double method_1033() { return 0; }
    public class_243 method_1036(class_243 vec) { return null; }
    public class_243 method_1037(float f) { return null; }
    public class_243 method_18805(double d1, double d2, double d3) { return null; }
    public class_243 method_22882() { return null; }
    public static class_243 method_24457(int i) { return null; }
    public static class_243 method_24953(class_2382 vec3i) { return null; }
    public static class_243 method_24954(class_2382 vec3i) { return null; }
    public class_243 method_35590(class_243 vec, double d) { return null; }
    public double method_37267() { return 0; }
    public Vector3f method_46409() { return null; }
}
