/*
 * While the ability is active, redraws only the suit's armorHead bone and its children, tinted red
 * at 0.8 alpha and full brightness, over the suit's own model; if that bone is missing nothing is
 * drawn.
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
 * While the ability is active the suit's head glows red.
 */
public class SeeingRedRenderLayer<T extends GeoAnimatable> extends FastBaseThematicRenderLayer<T> {
    private static final int RED = 0xFF2020;

    public SeeingRedRenderLayer(GeoRenderer<T> renderer, String abilityId) {
        super(renderer, abilityId);
    }

    @Override
    protected boolean isVisible(class_1309 wearer) {
        // The answer is cached per wearer tick by the base class.
        return AbilityUtils.isActive(wearer, abilityId);
    }

    @Override
    protected void renderLayer(class_4587 poseStack, T animatable, @Nullable BakedGeoModel bakedModel, class_1309 wearer,
                               class_4597 bufferSource, float partialTick, int packedLight, int packedOverlay) {
        // No pose change here: the head is drawn in place with the pose the base render received.
        class_1921 renderType = class_1921.method_23580(texture(wearer, "textures/armor/seeing_red.png"));
        renderBones(poseStack, animatable, bakedModel, "armorHead", renderType, bufferSource, partialTick, FULL_BRIGHT, packedOverlay, RED, 0.8f);
    }
}
