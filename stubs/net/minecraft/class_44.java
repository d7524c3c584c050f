// Stand-in for Minecraft's ConstantLootNumberProvider (class_44).
package net.minecraft;

public class class_44 implements class_5658 {
    public static class_44 method_32448(float f) { return null; }
}
