// Stand-in for Minecraft's ButtonWidget (class_4185): a pressable widget that runs its press action.
package net.minecraft;

public class class_4185 extends class_4264 {
    private final class_4185.class_4241 onPress;

    public class_4185(int i1, int i2, int i3, int i4, class_2561 text) { this(i1, i2, i3, i4, text, button -> { }); }

    public class_4185(int i1, int i2, int i3, int i4, class_2561 text, class_4185.class_4241 onPress) {
        super(i1, i2, i3, i4, text);
        this.onPress = onPress;
    }

    public static class_4185.class_7840 method_46430(class_2561 text, class_4185.class_4241 pressAction) { return new class_7840(text, pressAction); }

    @Override
    public void method_25306() { onPress.onPress(this); }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4185.class_4241 onPress;
        private int x, y, width = 150, height = 20;

        public class_7840(class_2561 message, class_4185.class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_4185.class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Builds with no tooltip or narration. Vanilla's builder can set a tooltip and a narration
         * supplier and passes both on to the button.
         */
        public class_4185 method_46431() { return new class_4185(x, y, width, height, message, onPress); }
    }

    public interface class_4241 {
        void onPress(class_4185 buttonWidget);
    }
}
