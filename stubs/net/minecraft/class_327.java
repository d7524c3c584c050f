// Stand-in for Minecraft's TextRenderer (class_327).
package net.minecraft;

import org.joml.Matrix4f;

public class class_327 {
    public int method_1727(String s) { return 0; }
    public int method_30882(class_2561 text, float f1, float f2, int i1, boolean b, Matrix4f matrix, class_4597 vertexConsumers, class_327.class_6415 textLayerType, int i2, int i3) { return 0; }

    public enum class_6415 {
        field_33993;
    }
}
