// Stand-in for Minecraft's TextRenderer (class_327): text widths of 6 per character; drawing does nothing.
package net.minecraft;

import org.joml.Matrix4f;

public class class_327 {
    public final int field_2000 = 9;

    public int method_1727(String s) { return s == null ? 0 : s.length() * 6; }
    public int method_27525(class_2561 text) { return method_1727(text.getString()); }

    public int method_30882(class_2561 text, float f1, float f2, int i1, boolean b, Matrix4f matrix, class_4597 vertexConsumers, class_327.class_6415 textLayerType, int i2, int i3) {
        return (int) f1 + method_27525(text);
    }

    public enum class_6415 {
        field_33993;
    }
}
