/*
 * GeckoLib renderer for icicles that turns the model to the entity's interpolated yaw and pitch
 * before drawing, so the model points the way the entity faces.
 */
package bond.thematic.mod.entity.renderer;

import bond.thematic.mod.entity.living.IcicleEntity;
import bond.thematic.mod.entity.model.IcicleModel;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class IcicleRenderer extends GeoEntityRenderer<IcicleEntity> {
    public IcicleRenderer(class_5617.class_5618 ctx) {
        super(ctx, new IcicleModel());
        this.field_4672 = 0.25F;
        this.field_4673 = 0.1F;
    }

    public void method_3936(IcicleEntity entity, float entityYaw, float partialTicks, class_4587 stack, class_4597 buffer, int packedLight) {
        // The pose is pushed so the two rotations apply only to this icicle, and it is popped
        // after the parent draws.
        stack.method_22903();

        // Partial ticks blend the last and current angles so the turn is smooth between ticks. Yaw
        // is negated before it is applied.
        float yaw = entity.method_5705(partialTicks);
        float pitch = entity.method_5695(partialTicks);
        stack.method_22907(class_7833.field_40716.rotationDegrees(-yaw));
        stack.method_22907(class_7833.field_40714.rotationDegrees(pitch));

        super.method_3936(entity, entityYaw, partialTicks, stack, buffer, packedLight);

        stack.method_22909();
    }
}
