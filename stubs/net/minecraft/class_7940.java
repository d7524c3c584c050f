// Stand-in for Minecraft's MultilineTextWidget (class_7940).
package net.minecraft;

public class class_7940 extends class_339 {
    public class_7940(class_2561 text, class_327 textRenderer) { super(0, 0, 0, 0, text); }

    public class_7940 method_48981(boolean b) { return this; }
    public class_7940 method_48984(int i) { return this; }
}
