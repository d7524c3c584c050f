// Stand-in for Minecraft's LightningEntityRenderer (class_919): draws nothing.
package net.minecraft;

public class class_919 extends class_897<class_1538> {
    public class_919(class_5617.class_5618 ctx) { super(ctx); }

    public void method_4034(class_1538 lightningEntity, float f1, float f2, class_4587 matrices, class_4597 vertexConsumers, int i) { }
}
