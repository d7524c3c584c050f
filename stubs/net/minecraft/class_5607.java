// Stand-in for Minecraft's TexturedModelData (class_5607): model data plus texture size; builds the part tree.
package net.minecraft;

public class class_5607 {
    private final class_5609 data;
    private final int textureWidth, textureHeight;

    private class_5607(class_5609 data, int textureWidth, int textureHeight) {
        this.data = data;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    public static class_5607 method_32110(class_5609 modelData, int i1, int i2) { return new class_5607(modelData, i1, i2); }

    /**
     * Texture size is unused here; Minecraft's uses it for cuboid UVs.
     */
    public class_630 method_32109() { return data.method_32111().build(); }
}
