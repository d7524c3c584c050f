// Stand-in for Minecraft's TextWidget (class_7842).
package net.minecraft;

public class class_7842 extends class_339 {
    public class_7842(class_2561 text, class_327 textRenderer) { super(0, 0, 0, 0, text); }
}
