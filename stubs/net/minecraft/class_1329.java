// Stand-in for Minecraft's ClampedEntityAttribute (class_1329).
package net.minecraft;

public class class_1329 extends class_1320 {
    public class_1329(String s, double d1, double d2, double d3) { }
}
