// Stand-in for Minecraft's TextWidget (class_7842): a one-line label sized to its text.
package net.minecraft;

public class class_7842 extends class_339 {
    public class_7842(class_2561 text, class_327 textRenderer) {
        super(0, 0, textRenderer.method_27525(text), textRenderer.field_2000, text);
        this.field_22763 = false;
    }
}
