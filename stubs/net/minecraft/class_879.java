// Stand-in for Minecraft's BatEntityRenderer (class_879).
package net.minecraft;

public class class_879 extends class_897<class_1420> {
    public class_879(class_5617.class_5618 ctx) { super(ctx); }

    public void method_4072(class_1420 batEntity, float f1, float f2, class_4587 matrices, class_4597 vertexConsumers, int i) { }
}
