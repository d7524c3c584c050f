// Stand-in for Minecraft's MatrixStack (class_4587): a stack of position and normal matrices (joml), really transformed.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4587.class_4665> stack = new ArrayDeque<>();

    public class_4587() { stack.addLast(new class_4665(new Matrix4f(), new Matrix3f())); }

    public void method_22903() {
        class_4665 top = stack.getLast();
        stack.addLast(new class_4665(new Matrix4f(top.position), new Matrix3f(top.normal)));
    }

    public void method_22909() { stack.removeLast(); }
    public class_4587.class_4665 method_23760() { return stack.getLast(); }
    public boolean method_22911() { return stack.size() == 1; }

    public void method_22904(double d1, double d2, double d3) { method_46416((float) d1, (float) d2, (float) d3); }
    public void method_46416(float f1, float f2, float f3) { stack.getLast().position.translate(f1, f2, f3); }

    public void method_22905(float f1, float f2, float f3) {
        class_4665 top = stack.getLast();
        top.position.scale(f1, f2, f3);
        if (f1 == f2 && f2 == f3) {
            if (f1 < 0) top.normal.scale(-1.0F);
        } else {
            // Takes each factor's reciprocal but skips vanilla's extra scaling by the inverse cube
            // root of their product, which keeps the normal matrix at unit determinant.
            top.normal.scale(1.0F / f1, 1.0F / f2, 1.0F / f3);
        }
    }

    public void method_22907(Quaternionf rotation) {
        class_4665 top = stack.getLast();
        top.position.rotate(rotation);
        top.normal.rotate(rotation);
    }

    public static final class class_4665 {
        final Matrix4f position;
        final Matrix3f normal;

        class_4665(Matrix4f position, Matrix3f normal) {
            this.position = position;
            this.normal = normal;
        }

        public Matrix4f method_23761() { return position; }
        public Matrix3f method_23762() { return normal; }
    }
}
