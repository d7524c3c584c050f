// Stand-in for Minecraft's Window (class_1041): a fixed-size window with a GUI scale.
package net.minecraft;

public final class class_1041 {
    private final int width, height;
    private final double scaleFactor;

    public class_1041(int width, int height, double scaleFactor) {
        this.width = width;
        this.height = height;
        this.scaleFactor = scaleFactor;
    }

    public int method_4486() { return (int) Math.ceil(width / scaleFactor); }
    public int method_4502() { return (int) Math.ceil(height / scaleFactor); }
}
