// Stand-in for Minecraft's ClickableWidget (class_339): position, size, message and active/visible state; clicks within it call onClick.
package net.minecraft;

import java.util.function.Consumer;

public abstract class class_339 implements class_364, class_8021 {
    public boolean field_22763 = true;
    public boolean field_22764 = true;
    public float field_22765 = 1.0F;
    protected int field_22758;
    protected int field_22759;
    private int x, y;
    private class_2561 message;

    public class_339(int i1, int i2, int i3, int i4, class_2561 text) {
        this.x = i1;
        this.y = i2;
        this.field_22758 = i3;
        this.field_22759 = i4;
        this.message = text;
    }

    public void method_25355(class_2561 text) { this.message = text; }
    public class_2561 method_25369() { return message; }

    public int method_46426() { return x; }
    public int method_46427() { return y; }
    public int method_25368() { return field_22758; }
    public int method_25364() { return field_22759; }
    public void method_46421(int x) { this.x = x; }
    public void method_46419(int y) { this.y = y; }
    public void method_25358(int width) { this.field_22758 = width; }

    public void method_48206(Consumer<class_339> consumer) { consumer.accept(this); }

    /**
     * Hover state and tooltips are not updated here, as the game's render does.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (field_22764) method_48579(context, mouseX, mouseY, delta);
    }

    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) { }

    public boolean method_25405(double mouseX, double mouseY) {
        return field_22763 && field_22764 && mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
    }

    /**
     * No click sound plays before onClick, unlike the game, which plays the button-press sound.
     */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button != 0 || !method_25405(mouseX, mouseY)) return false;
        method_25348(mouseX, mouseY);
        return true;
    }

    public void method_25348(double mouseX, double mouseY) { }
}
