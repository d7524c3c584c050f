// Stand-in for Minecraft's TexturedModelData (class_5607).
package net.minecraft;

public class class_5607 {
    public static class_5607 method_32110(class_5609 modelData, int i1, int i2) { return null; }
}
