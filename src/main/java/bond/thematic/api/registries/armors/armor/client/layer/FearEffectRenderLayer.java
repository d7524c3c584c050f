/*
 * Draws the suit's own bones a tenth larger as a yellow aura while the ability is active, with
 * pulsing opacity and a scrolling texture; the base class asks isVisible once per wearer tick and
 * calls renderLayer on the frames that pass.
 */
package bond.thematic.api.registries.armors.armor.client.layer;

import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

/**
 * While the ability is active the suit is wrapped in a pulsing yellow fear aura.
 */
public class FearEffectRenderLayer<T extends GeoAnimatable> extends FastBaseThematicRenderLayer<T> {
    private static final int FEAR_YELLOW = 0xFFD700;

    public FearEffectRenderLayer(GeoRenderer<T> renderer, String abilityId) {
        super(renderer, abilityId);
    }

    @Override
    protected boolean isVisible(class_1309 wearer) {
        return AbilityUtils.isActive(wearer, abilityId);
    }

    @Override
    protected void renderLayer(class_4587 poseStack, T animatable, @Nullable BakedGeoModel bakedModel, class_1309 wearer,
                               class_4597 bufferSource, float partialTick, int packedLight, int packedOverlay) {
        // Adding partialTick keeps the pulse and scroll smooth between ticks.
        float age = wearer.field_6012 + partialTick;
        // The aura breathes between 0.3 and 0.7 opacity.
        float alpha = 0.5f + 0.2f * (float) Math.sin(age * 0.2f);
        // Both texture offsets advance 0.01 per tick and wrap at 1, so the pattern repeats every
        // 100 ticks; at age 150 both are 0.5.
        class_1921 renderType = class_1921.method_23018(texture(wearer, "textures/armor/fear_effect.png"), age * 0.01f % 1f, age * 0.01f % 1f);
        poseStack.method_22903();
        poseStack.method_22905(1.1f, 1.1f, 1.1f);
        // FULL_BRIGHT replaces the world light, so the aura glows even in darkness.
        renderBones(poseStack, animatable, bakedModel, null, renderType, bufferSource, partialTick, FULL_BRIGHT, packedOverlay, FEAR_YELLOW, alpha);
        poseStack.method_22909();
    }
}
