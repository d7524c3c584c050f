// Stand-in for Minecraft's ModelTransform (class_5603): a part's pivot.
package net.minecraft;

/**
 * There are no rotation angles, unlike Minecraft's transform, which also has pitch, yaw and roll.
 */
public class class_5603 {
    public static final class_5603 field_27701 = method_32090(0.0F, 0.0F, 0.0F);

    public final float field_27702, field_27703, field_27704;

    private class_5603(float pivotX, float pivotY, float pivotZ) {
        this.field_27702 = pivotX;
        this.field_27703 = pivotY;
        this.field_27704 = pivotZ;
    }

    public static class_5603 method_32090(float f1, float f2, float f3) { return new class_5603(f1, f2, f3); }
}
