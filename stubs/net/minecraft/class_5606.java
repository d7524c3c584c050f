// Stand-in for Minecraft's ModelPartBuilder (class_5606): records the cuboids of a model part.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5606 {
    final List<float[]> cuboids = new ArrayList<>();
    private int u, v;

    public static class_5606 method_32108() { return new class_5606(); }

    public class_5606 method_32101(int i1, int i2) {
        this.u = i1;
        this.v = i2;
        return this;
    }

    public class_5606 method_32097(float f1, float f2, float f3, float f4, float f5, float f6) {
        cuboids.add(new float[] {f1, f2, f3, f4, f5, f6, u, v});
        return this;
    }
}
