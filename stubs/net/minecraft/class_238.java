// Stand-in for Minecraft's Box (class_238).
package net.minecraft;

public class class_238 {
    public double field_1325;

    public class_238(class_2338 pos) { }
    public class_238(class_243 vec1, class_243 vec2) { }
    public class_238(double d1, double d2, double d3, double d4, double d5, double d6) { }

    public class_238 method_989(double d1, double d2, double d3) { return null; }
    public boolean method_993(class_243 vec1, class_243 vec2) { return false; }
    public boolean method_994(class_238 box) { return false; }
    public class_243 method_1005() { return null; }
    public boolean method_1006(class_243 vec) { return false; }
    public class_238 method_1009(double d1, double d2, double d3) { return null; }
    public class_238 method_1012(double d1, double d2, double d3) { return null; }
    public class_238 method_1014(double d) { return null; }
    public class_238 method_18804(class_243 vec) { return null; }
}
