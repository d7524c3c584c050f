// Stand-in for Minecraft's MultilineTextWidget (class_7940): wrapped text within a maximum width.
package net.minecraft;

public class class_7940 extends class_339 {
    private final class_327 textRenderer;
    private int maxWidth = Integer.MAX_VALUE;
    private boolean centered;

    public class_7940(class_2561 text, class_327 textRenderer) {
        super(0, 0, 0, 0, text);
        this.textRenderer = textRenderer;
        this.field_22763 = false;
        resize();
    }

    public class_7940 method_48981(boolean b) {
        this.centered = b;
        return this;
    }

    public class_7940 method_48984(int i) {
        this.maxWidth = i;
        resize();
        return this;
    }

    @Override
    public void method_25355(class_2561 text) {
        super.method_25355(text);
        resize();
    }

    // Width is the text's, capped at the maximum; the height grows by a line per wrap.
    private void resize() {
        int textWidth = textRenderer.method_27525(method_25369());
        int width = Math.max(1, Math.min(textWidth, maxWidth));
        int lines = Math.max(1, (textWidth + width - 1) / width);
        this.field_22758 = width;
        this.field_22759 = lines * textRenderer.field_2000;
    }
}
