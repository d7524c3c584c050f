/*
 * Client-side renderer that draws a thrown construct as the item stack it carries, enlarged by a
 * scale factor. Each frame it scales the pose, then either spins the item while it moves or turns
 * it by the dispatcher's camera rotation when it is nearly still. It draws the item with the
 * item's GeckoLib renderer when the item is a GeoItem, and with the vanilla item renderer
 * otherwise. The lit flag pins block light to 15.
 */
package bond.thematic.mod.entity.renderer;

import bond.thematic.mod.entity.living.MobThrownConstructEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1059;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_756;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_897;
import net.minecraft.class_918;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.RenderProvider;
import software.bernie.geckolib.renderer.GeoItemRenderer;

@Environment(EnvType.CLIENT)
public class EntityThrownConstructRenderer extends class_897<MobThrownConstructEntity> {
    private static final float MIN_DISTANCE = 12.25F;
    private final class_918 itemRenderer;
    private final float scale;
    private final boolean lit;

    /**
     * scale is applied equally on all three axes before drawing, and lit set to true forces block
     * light to 15.
     */
    public EntityThrownConstructRenderer(class_5617.class_5618 ctx, float scale, boolean lit) {
        super(ctx);
        this.itemRenderer = ctx.method_32168();
        this.scale = scale;
        this.lit = lit;
    }

    /**
     * Defaults to five times normal size and always lit.
     */
    public EntityThrownConstructRenderer(class_5617.class_5618 context) {
        this(context, 5.0F, true);
    }

    protected int method_24087(MobThrownConstructEntity entity, class_2338 blockPos) {
        // 15 is the top block light level, so a lit construct stays bright whatever its
        // surroundings.
        return this.lit ? 15 : super.method_24087(entity, blockPos);
    }

    public void method_3936(MobThrownConstructEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        // Nothing is drawn, not even the parent's extras, until the tick counter reaches 2. For
        // example, ticks 0 and 1 render nothing.
        if (entity.field_6012 >= 2) {
            class_1799 stack = entity.method_7495();
            // An empty stack skips the item but still reaches the parent call below.
            if (!stack.method_7960()) {
                matrices.method_22903();
                matrices.method_22905(this.scale, this.scale, this.scale);
                class_243 velocity = entity.method_18798();
                float spinAngle;
                // A velocity method_1027 value above 0.01 counts as moving. The spin grows by 20
                // degrees per tick, smoothed by tickDelta. For example, tick 9 with delta 0.5
                // gives 190 degrees on the first rotation and 95 on the second.
                if (velocity.method_1027() > 0.01) {
                    spinAngle = ((float)entity.field_6012 + tickDelta) * 20.0F;
                    matrices.method_22907(class_7833.field_40716.rotationDegrees(spinAngle));
                    matrices.method_22907(class_7833.field_40714.rotationDegrees(spinAngle * 0.5F));
                } else {
                    // When nearly still, the item takes the dispatcher's camera rotation and then
                    // turns a further 180 degrees.
                    matrices.method_22907(this.field_4676.method_24197());
                    matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F));
                }

                if (stack.method_7909() instanceof GeoItem geoItem) {
                    this.renderGeckoLibItem(geoItem, stack, matrices, vertexConsumers, light, entity);
                } else {
                    this.itemRenderer.method_23178(stack, class_811.field_4318, light, class_4608.field_21444, matrices, vertexConsumers, entity.method_37908(), entity.method_5628());
                }

                // Pops the scaled and rotated pose so the parent's drawing below is unaffected.
                matrices.method_22909();
            }

            super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
        }
    }

    /**
     * Draws a GeoItem through its custom renderer, and only when that renderer is a
     * GeoItemRenderer. Any exception falls back to the vanilla item renderer instead.
     */
    private void renderGeckoLibItem(GeoItem geoItem, class_1799 stack, class_4587 matrices, class_4597 vertexConsumers, int light, MobThrownConstructEntity entity) {
        try {
            Object renderProvider = geoItem.getRenderProvider().get();
            if (renderProvider instanceof RenderProvider provider) {
                class_756 customRenderer = provider.getCustomRenderer();
                if (customRenderer instanceof GeoItemRenderer) {
                    GeoItemRenderer<?> geoRenderer = (GeoItemRenderer)customRenderer;
                    geoRenderer.method_3166(stack, class_811.field_4318, matrices, vertexConsumers, light, class_4608.field_21444);
                }
            }
        } catch (Exception e) {
            this.itemRenderer.method_23178(stack, class_811.field_4318, light, class_4608.field_21444, matrices, vertexConsumers, entity.method_37908(), entity.method_5628());
        }

    }

    public class_2960 method_3931(MobThrownConstructEntity entity) {
        return class_1059.field_5275;
    }
}
