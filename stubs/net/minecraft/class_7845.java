// Stand-in for Minecraft's GridWidget (class_7845): lays its widgets out in rows of a fixed column count.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class class_7845 implements class_8133 {
    private final List<class_8021> children = new ArrayList<>();
    private final Positioner positioner = new Positioner();
    private int columns = 1;
    private int x, y, width, height;

    public class_7847 method_46458() { return positioner; }

    public class_7845.class_7939 method_47610(int i) {
        this.columns = Math.max(1, i);
        return new class_7939(this);
    }

    public int method_46426() { return x; }
    public int method_46427() { return y; }
    public int method_25368() { return width; }
    public int method_25364() { return height; }
    public void method_46421(int x) { this.x = x; }
    public void method_46419(int y) { this.y = y; }

    // Each row is as tall as its tallest widget; cells are separated by twice the margin.
    public void method_48222() {
        int rowY = y, rowHeight = 0, cellX = x, maxWidth = 0;
        for (int i = 0; i < children.size(); i++) {
            class_8021 child = children.get(i);
            if (i % columns == 0 && i > 0) {
                rowY += rowHeight + 2 * positioner.margin;
                rowHeight = 0;
                cellX = x;
            }
            // The centred flag set through the positioner is never read, so each widget sits at
            // its cell's left edge; the game centres it when asked.
            child.method_46421(cellX + positioner.margin);
            child.method_46419(rowY + positioner.margin);
            // Each cell advances by its own widget's width, so columns need not line up across
            // rows; the game sizes each column to its widest widget.
            cellX += child.method_25368() + 2 * positioner.margin;
            rowHeight = Math.max(rowHeight, child.method_25364());
            maxWidth = Math.max(maxWidth, cellX - x);
        }
        this.width = maxWidth;
        this.height = children.isEmpty() ? 0 : rowY + rowHeight + 2 * positioner.margin - y;
    }

    public void method_48206(Consumer<class_339> consumer) {
        for (class_8021 child : children) child.method_48206(consumer);
    }

    public static final class class_7939 {
        private final class_7845 grid;

        class_7939(class_7845 grid) { this.grid = grid; }

        public <T extends class_8021> T method_47612(T t) {
            grid.children.add(t);
            return t;
        }
    }

    private static final class Positioner implements class_7847 {
        int margin;
        boolean centered;

        public class_7847 method_46464(int i) {
            margin = i;
            return this;
        }

        public class_7847 method_46467() {
            centered = true;
            return this;
        }
    }
}
