// Stand-in for Minecraft's DrawContext (class_332).
package net.minecraft;

public class class_332 {
    public void method_25290(class_2960 id, int i1, int i2, float f1, float f2, int i3, int i4, int i5, int i6) { }
    public void method_25291(class_2960 id, int i1, int i2, int i3, float f1, float f2, int i4, int i5, int i6, int i7) { }
    public void method_25294(int i1, int i2, int i3, int i4, int i5) { }
    public int method_25303(class_327 textRenderer, String s, int i1, int i2, int i3) { return 0; }
    public void method_49697(class_2960 id, int i1, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10) { }
    public void method_51422(float f1, float f2, float f3, float f4) { }
    public class_4587 method_51448() { return null; }
}
