/*
 * Renders a thrown gadget turned about the vertical axis by its interpolated yaw, with a spin
 * about that same axis added while it moves. The push and pop keep these rotations from leaking
 * into later renders.
 */
package bond.thematic.api.registries.entity.client;

import bond.thematic.api.registries.entity.ThrowableEntity;

import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Draws a thrown gadget facing its flight and spinning while it moves; once it lies still it
 * stops turning.
 */
public class EntityGadgetRenderer extends GeoEntityRenderer<ThrowableEntity> {
    private static final float SPIN_DEGREES_PER_TICK = 30f;

    public EntityGadgetRenderer(class_5617.class_5618 ctx, EntityGadgetModel model) {
        super(ctx, model);
    }

    @Override
    public void method_3936(ThrowableEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        poseStack.method_22903();
        float yaw = entity.field_5982 + (entity.method_36454() - entity.field_5982) * partialTick;
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(yaw));
        class_243 velocity = entity.method_18798();
        // The test uses the squared speed: 1.0E-4 is a speed of 0.01 blocks per tick, and at or
        // below it only the yaw is applied.
        if (velocity.method_1027() > 1.0E-4) {
            // The spin grows with age: at age 10 with partialTick 0.5, it adds 10.5 × 30 = 315
            // degrees.
            poseStack.method_22907(class_7833.field_40716.rotationDegrees((entity.field_6012 + partialTick) * SPIN_DEGREES_PER_TICK));
        }
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }
}
