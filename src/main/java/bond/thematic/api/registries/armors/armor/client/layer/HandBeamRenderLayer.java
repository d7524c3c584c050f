/*
 * While the ability is held and not blocked, draws every top-level bone of a separate beam model
 * at the pivot of the arm chosen at construction, at full brightness; the suit model only locates
 * the arm.
 */
package bond.thematic.api.registries.armors.armor.client.layer;

import bond.thematic.api.ability.ThematicAbility;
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
 * While the ability is held and not blocked, a beam leaves the right hand (or the left one).
 */
public class HandBeamRenderLayer<T extends GeoAnimatable> extends FastBaseThematicRenderLayer<T> {
    /**
     * Fixed per layer: true anchors at armorRightArm, false at armorLeftArm.
     */
    private final boolean rightHand;

    public HandBeamRenderLayer(GeoRenderer<T> renderer, String abilityId, boolean rightHand) {
        super(renderer, abilityId);
        this.rightHand = rightHand;
    }

    @Override
    protected boolean isVisible(class_1309 wearer) {
        ThematicAbility ability = ability(wearer);
        // A missing ability counts as hidden before isBlocked is reached, so the null check must
        // come first; the answer is cached per wearer tick by the base class.
        return ability != null && AbilityUtils.isHeldDown(wearer, abilityId) && !ability.isBlocked(wearer);
    }

    @Override
    protected void renderLayer(class_4587 poseStack, T animatable, @Nullable BakedGeoModel bakedModel, class_1309 wearer,
                               class_4597 bufferSource, float partialTick, int packedLight, int packedOverlay) {
        class_1921 renderType = class_1921.method_23592(texture(wearer, "textures/armor/beam.png"), true);
        poseStack.method_22903();
        translateToBone(poseStack, bakedModel, rightHand ? "armorRightArm" : "armorLeftArm");
        // A null boneName draws all top-level bones; 0xFFFFFF with alpha 1 leaves the texture
        // untinted.
        renderBones(poseStack, animatable, effectModel(modelId(wearer, "geo/item/beam.geo.json")), null, renderType, bufferSource, partialTick, FULL_BRIGHT, packedOverlay, 0xFFFFFF, 1f);
        poseStack.method_22909();
    }
}
