/*
 * Draws lightning bolts at five times normal size by scaling the pose before handing off to the
 * vanilla lightning renderer.
 */
package bond.thematic.mod.entity.renderer;

import net.minecraft.class_1538;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_919;

public class HugeLightningEntityRenderer extends class_919 {
    public HugeLightningEntityRenderer(class_5617.class_5618 context) {
        super(context);
    }
    @Override
    public void method_4034(class_1538 lightningEntity, float f, float g, class_4587 matrixStack, class_4597 vertexConsumerProvider, int i) {
        matrixStack.method_22903();

        // The pop in finally keeps the pose stack balanced even if the parent throws, so later
        // entities are not drawn scaled.
        try {
            matrixStack.method_22905(5.0F, 5.0F, 5.0F);
            super.method_4034(lightningEntity, f, g, matrixStack, vertexConsumerProvider, i);
        } finally {
            matrixStack.method_22909();
        }
    }
}
