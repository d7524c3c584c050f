// Stand-in for Minecraft's DrawContext (class_332): owns a matrix stack; drawing does nothing, text calls answer the end x.
package net.minecraft;

public class class_332 {
    private final class_4587 matrices = new class_4587();
    private final class_4597.class_4598 vertexConsumers;

    /**
     * The client is not kept here, while the game's context stores it for later drawing.
     */
    public class_332(class_310 client, class_4597.class_4598 vertexConsumers) {
        this.vertexConsumers = vertexConsumers;
    }

    public class_4587 method_51448() { return matrices; }

    public void method_25290(class_2960 id, int i1, int i2, float f1, float f2, int i3, int i4, int i5, int i6) { }
    public void method_25291(class_2960 id, int i1, int i2, int i3, float f1, float f2, int i4, int i5, int i6, int i7) { }
    public void method_25302(class_2960 id, int x, int y, int u, int v, int width, int height) { }
    public void method_49697(class_2960 id, int i1, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10) { }
    public void method_25294(int i1, int i2, int i3, int i4, int i5) { }
    public void method_51422(float f1, float f2, float f3, float f4) { }

    public int method_25303(class_327 textRenderer, String s, int i1, int i2, int i3) { return i1 + textRenderer.method_1727(s); }
    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) { return x + textRenderer.method_27525(text); }
    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) { return x + textRenderer.method_27525(text); }
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) { }
}
