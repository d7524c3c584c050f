// Stand-in for Minecraft's EntityRenderer (class_897).
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    public float field_4672;
    public float field_4673;
    public class_898 field_4676;

    public class_897(class_5617.class_5618 ctx) { }

    public class_2960 method_3931(T t) { return null; }
    public void method_3936(T t, float f1, float f2, class_4587 matrices, class_4597 vertexConsumers, int i) { }
    protected int method_24087(T t, class_2338 pos) { return 0; }
}
