// Stand-in for Minecraft's PressableWidget (class_4264): a clicked widget is pressed.
package net.minecraft;

public abstract class class_4264 extends class_339 {
    public class_4264(int i1, int i2, int i3, int i4, class_2561 text) { super(i1, i2, i3, i4, text); }

    public abstract void method_25306();

    @Override
    public void method_25348(double mouseX, double mouseY) { method_25306(); }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        method_48589(context, class_310.method_1551().field_1772, field_22763 ? 16777215 : 10526880);
    }

    public void method_48589(class_332 context, class_327 textRenderer, int i) {
        context.method_25303(textRenderer, method_25369().getString(), method_46426() + 2, method_46427() + (method_25364() - 8) / 2, i);
    }

    // Row of the button texture: 46 for inactive, 66 for active.
    protected int method_49602() { return 46 + (field_22763 ? 1 : 0) * 20; }
}
