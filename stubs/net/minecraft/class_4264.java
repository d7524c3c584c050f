// Stand-in for Minecraft's PressableWidget (class_4264).
package net.minecraft;

public abstract class class_4264 extends class_339 {
    public class_4264(int i1, int i2, int i3, int i4, class_2561 text) { super(i1, i2, i3, i4, text); }

    public void method_48589(class_332 context, class_327 textRenderer, int i) { }
    protected int method_49602() { return 0; }
}
