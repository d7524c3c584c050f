package bond.thematic.api.registries.entity.client;

import bond.thematic.api.registries.entity.ThematicArrowEntity;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Draws a trick arrow pointing along its flight, like a vanilla arrow: turned by its
 * interpolated yaw and pitch, with the short wobble of an arrow that just hit.
 */
public class EntityArrowRenderer extends GeoEntityRenderer<ThematicArrowEntity> {
    public EntityArrowRenderer(class_5617.class_5618 ctx, EntityArrowModel model) {
        super(ctx, model);
    }

    @Override
    public void method_3936(ThematicArrowEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        poseStack.method_22903();
        // Interpolated between the last tick and this one. With a previous yaw of 10, a current
        // yaw of 20 and partialTick 0.5, the yaw is 15.
        float yaw = entity.field_5982 + (entity.method_36454() - entity.field_5982) * partialTick;
        float pitch = entity.field_6004 + (entity.method_36455() - entity.field_6004) * partialTick;
        // The -90 degree offset turns the model to face its flight, as the vanilla arrow renderer
        // does.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(yaw - 90f));
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(pitch));
        // field_7574 counts down after a hit. Subtracting partialTick smooths it between ticks.
        float shake = entity.field_7574 - partialTick;
        if (shake > 0) {
            // Dies down over the shake ticks, swinging back and forth.
            poseStack.method_22907(class_7833.field_40718.rotationDegrees(-(float) Math.sin(shake * 3f) * shake));
        }
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        // The pop matches the push, so these rotations do not carry over to later entities.
        poseStack.method_22909();
    }
}
