// Stand-in for Minecraft's Screen (class_437).
package net.minecraft;

public class class_437 implements class_364 {
    public class_2561 field_22785;
    public class_310 field_22787;
    public int field_22789;
    public class_327 field_22793;

    public class_437(class_2561 text) { }

    public <T extends class_364> T method_37063(T t) { return null; }
    public void method_48640() { }
}
