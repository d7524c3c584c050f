// Stand-in for Minecraft's MatrixStack (class_4587).
package net.minecraft;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    public void method_22903() { }
    public void method_22904(double d1, double d2, double d3) { }
    public void method_22905(float f1, float f2, float f3) { }
    public void method_22907(Quaternionf rotation) { }
    public void method_22909() { }
    public class_4587.class_4665 method_23760() { return null; }
    public void method_46416(float f1, float f2, float f3) { }

    public static final class class_4665 {
        public Matrix4f method_23761() { return null; }
        public Matrix3f method_23762() { return null; }
    }
}
