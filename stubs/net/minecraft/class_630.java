// Stand-in for Minecraft's ModelPart (class_630): cuboids, pivot and named children; rendering draws nothing.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class class_630 {
    public float field_3657, field_3656, field_3655;
    private final List<float[]> cuboids;
    private final Map<String, class_630> children;

    public class_630(List<float[]> cuboids, Map<String, class_630> children) {
        this.cuboids = cuboids;
        this.children = children;
    }

    /**
     * Copies only the pivot; the game's setTransform also copies pitch, yaw and roll.
     */
    public void method_32085(class_5603 transform) {
        field_3657 = transform.field_27702;
        field_3656 = transform.field_27703;
        field_3655 = transform.field_27704;
    }

    public class_630 method_32086(String s) {
        class_630 child = children.get(s);
        if (child == null) throw new NoSuchElementException("Can't find part " + s);
        return child;
    }

    public void method_22699(class_4587 matrices, class_4588 vertices, int i1, int i2, float f1, float f2, float f3, float f4) { }
}
