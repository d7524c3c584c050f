// Stand-in for Minecraft's MinecraftClient (class_310).
package net.minecraft;

public class class_310 extends class_4093<Runnable> implements class_3678 {
    public class_638 field_1687;
    public class_315 field_1690;
    public class_746 field_1724;
    public class_327 field_1772;

    public class_310(String s) { super(s); }

    public class_918 method_1480() { return null; }
    public void method_1507(class_437 screen) { }
    public class_634 method_1562() { return null; }
    public static class_310 method_1551() { return null; }
    public void method_1592() { }
    public class_1041 method_22683() { return null; }
    public class_4599 method_22940() { return null; }
}
