// Stand-in for Minecraft's ModelPart (class_630).
package net.minecraft;

public final class class_630 {
    public void method_22699(class_4587 matrices, class_4588 vertices, int i1, int i2, float f1, float f2, float f3, float f4) { }
    public class_630 method_32086(String s) { return null; }
}
