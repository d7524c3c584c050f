// Stand-in for Minecraft's EntityDimensions (class_4048): an entity's width and height.
package net.minecraft;

public class class_4048 {
    public final float field_18067;
    public final float field_18068;
    public final boolean field_18069;

    public class_4048(float width, float height, boolean fixed) {
        this.field_18067 = width;
        this.field_18068 = height;
        this.field_18069 = fixed;
    }

    public static class_4048 method_18384(float width, float height) { return new class_4048(width, height, false); }
    public static class_4048 method_18385(float width, float height) { return new class_4048(width, height, true); }

    public class_4048 method_18383(float ratio) { return field_18069 || ratio == 1.0f ? this : method_18384(field_18067 * ratio, field_18068 * ratio); }
}
