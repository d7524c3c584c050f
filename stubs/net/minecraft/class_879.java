// Stand-in for Minecraft's BatEntityRenderer (class_879): draws nothing.
package net.minecraft;

public class class_879 extends class_897<class_1420> {
    private static final class_2960 TEXTURE = new class_2960("textures/entity/bat.png");

    public class_879(class_5617.class_5618 ctx) {
        super(ctx);
        this.field_4673 = 0.25F;
    }

    @Override
    public class_2960 method_3931(class_1420 batEntity) { return TEXTURE; }

    /**
     * Empty, so nothing is drawn, where Minecraft renders the bat model.
     */
    public void method_4072(class_1420 batEntity, float f1, float f2, class_4587 matrices, class_4597 vertexConsumers, int i) { }
}
