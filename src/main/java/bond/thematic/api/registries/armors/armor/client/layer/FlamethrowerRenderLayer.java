/*
 * While the ability is held, draws the flame bone of a separate effect model at the suit's
 * right-arm pivot, with a scrolling texture; the suit model only supplies the pivot, and nothing
 * is drawn when the effect model is not in the GeckoLib cache.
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
 * While the ability is held a flame jet (the "flame" bone of the flamethrower model) comes out of
 * the right arm.
 */
public class FlamethrowerRenderLayer<T extends GeoAnimatable> extends FastBaseThematicRenderLayer<T> {

    public FlamethrowerRenderLayer(GeoRenderer<T> renderer, String abilityId) {
        super(renderer, abilityId);
    }

    @Override
    protected boolean isVisible(class_1309 wearer) {
        // The jet shows only while isHeldDown is true, checked once per wearer tick by the base
        // class.
        return AbilityUtils.isHeldDown(wearer, abilityId);
    }

    @Override
    protected void renderLayer(class_4587 poseStack, T animatable, @Nullable BakedGeoModel bakedModel, class_1309 wearer,
                               class_4597 bufferSource, float partialTick, int packedLight, int packedOverlay) {
        float age = wearer.field_6012 + partialTick;
        // The flame texture scrolls along the jet.
        class_1921 renderType = class_1921.method_23018(texture(wearer, "textures/armor/flamethrower.png"), 0, age * 0.05f % 1f);
        poseStack.method_22903();
        // This does nothing when the suit model or its armorRightArm bone is missing, and the
        // flame then starts at the current pose origin.
        translateToBone(poseStack, bakedModel, "armorRightArm");
        renderBones(poseStack, animatable, effectModel(modelId(wearer, "geo/armor/flamethrower.geo.json")), "flame", renderType, bufferSource, partialTick, FULL_BRIGHT, packedOverlay, 0xFFFFFF, 1f);
        poseStack.method_22909();
    }
}
