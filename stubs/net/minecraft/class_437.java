// Stand-in for Minecraft's Screen (class_437): title, size, client and child widgets; input goes to the children.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 implements class_364 {
    public class_2561 field_22785;
    public class_310 field_22787;
    public int field_22789;
    public int field_22790;
    public class_327 field_22793;
    private final List<class_364> children = new ArrayList<>();

    public class_437(class_2561 text) { this.field_22785 = text; }

    public class_2561 method_25440() { return field_22785; }
    public List<class_364> method_25396() { return children; }

    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        children.clear();
        method_25426();
    }

    protected void method_25426() { }
    public void method_48640() { }
    public void method_25393() { }
    public void method_25432() { }
    public boolean method_25421() { return true; }
    public boolean method_25422() { return true; }

    public void method_25419() { field_22787.method_1507(null); }

    public <T extends class_364> T method_37063(T t) {
        children.add(t);
        return t;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_364 child : children) {
            if (child instanceof class_339 widget) widget.method_25394(context, mouseX, mouseY, delta);
        }
    }

    public void method_25420(class_332 context) { }

    /**
     * Stops at the first child that takes the click. Vanilla also focuses that child, which this
     * stub never does.
     */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : new ArrayList<>(children)) {
            if (child.method_25402(mouseX, mouseY, button)) return true;
        }
        return false;
    }

    // Escape (256) closes the screen when it allows that.
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && method_25422()) {
            method_25419();
            return true;
        }
        // Every child is offered the key, while vanilla sends it only to the focused one.
        for (class_364 child : children) {
            if (child.method_25404(keyCode, scanCode, modifiers)) return true;
        }
        return false;
    }
}
