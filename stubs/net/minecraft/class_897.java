// Stand-in for Minecraft's EntityRenderer (class_897): shadow settings, the dispatcher and light lookup; draws nothing.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    public float field_4672;
    public float field_4673;
    public class_898 field_4676;

    public class_897(class_5617.class_5618 ctx) { this.field_4676 = ctx.method_32166(); }

    public class_2960 method_3931(T t) { return class_1059.field_5275; }

    public void method_3936(T t, float f1, float f2, class_4587 matrices, class_4597 vertexConsumers, int i) { }

    // Burning entities are fully lit; otherwise the world's block light at the position.
    protected int method_24087(T t, class_2338 pos) {
        return t.method_5809() ? 15 : t.method_37908().method_8314(class_1944.field_9282, pos);
    }
}
