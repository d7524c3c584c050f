// Stand-in for Minecraft's VertexConsumer (class_4588).
package net.minecraft;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public interface class_4588 {
    /**
     * Calls ignore their arguments and store nothing, while vanilla's consumers write vertices.
     */
    default class_4588 method_1336(int i1, int i2, int i3, int i4) { return this; }
    default void method_1344() { }
    default class_4588 method_22913(float f1, float f2) { return this; }
    default class_4588 method_22915(float f1, float f2, float f3, float f4) { return this; }
    default class_4588 method_22916(int i) { return this; }
    default class_4588 method_22918(Matrix4f matrix, float f1, float f2, float f3) { return this; }
    default class_4588 method_22922(int i) { return this; }
    default class_4588 method_23763(Matrix3f matrix, float f1, float f2, float f3) { return this; }
}
