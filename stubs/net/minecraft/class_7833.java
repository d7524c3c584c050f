// Stand-in for Minecraft's RotationAxis (class_7833).
package net.minecraft;

import org.joml.Quaternionf;

public interface class_7833 {
    class_7833 field_40714 = null;
    class_7833 field_40716 = null;
    class_7833 field_40717 = null;
    class_7833 field_40718 = null;

    default Quaternionf rotationDegrees(float f) { return null; }
    Quaternionf rotation(float f);
}
