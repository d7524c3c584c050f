// Stand-in for Minecraft's ServerCommandSource (class_2168).
package net.minecraft;

public class class_2168 implements class_2172 {
    public void method_9213(class_2561 text) { }
    public class_2183.class_2184 method_9219() { return null; }
    public class_3222 method_44023() { return null; }
    public void method_45068(class_2561 text) { }
}
