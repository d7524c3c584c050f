// Stand-in for Minecraft's ButtonWidget (class_4185).
package net.minecraft;

public class class_4185 extends class_4264 {
    public class_4185(int i1, int i2, int i3, int i4, class_2561 text) { super(i1, i2, i3, i4, text); }

    public static class_4185.class_7840 method_46430(class_2561 text, class_4185.class_4241 pressAction) { return null; }

    public static class class_7840 {
        public class_4185 method_46431() { return null; }
    }

    public interface class_4241 {
        void onPress(class_4185 buttonWidget);
    }
}
