/*
 * While the ability is held or active and has run at least BEAM_START ticks, draws the beam bone
 * of the unleash effect model at the suit's armorBody pivot; the texture is the ability's own,
 * else one named from the player's corps prefix, else the willpower beam. Unlike
 * UnleashBeamRenderLayer the beam has no end tick.
 */
package bond.thematic.api.registries.armors.armor.client.layer;

import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

/**
 * While the ability is held or active, from its 10th tick on, the corps beam leaves the chest. The beam texture is the ability's own, else the one of the wearer's corps.
 */
public class HeldUnleashBeamRenderLayer<T extends GeoAnimatable> extends FastBaseThematicRenderLayer<T> {
    /**
     * Compared with elapsedTicks, which is duration minus cooldown left: with a 100-tick duration
     * and 95 left, elapsed is 5 and the beam stays hidden until 90 are left.
     */
    private static final float BEAM_START = 10;

    public HeldUnleashBeamRenderLayer(GeoRenderer<T> renderer, String abilityId) {
        super(renderer, abilityId);
    }

    @Override
    protected boolean isVisible(class_1309 wearer) {
        // Either state qualifies; only when neither holds is elapsedTicks skipped.
        if (!AbilityUtils.isActive(wearer, abilityId) && !AbilityUtils.isHeldDown(wearer, abilityId)) return false;
        float elapsed = elapsedTicks(wearer);
        return elapsed >= BEAM_START;
    }

    @Override
    protected void renderLayer(class_4587 poseStack, T animatable, @Nullable BakedGeoModel bakedModel, class_1309 wearer,
                               class_4597 bufferSource, float partialTick, int packedLight, int packedOverlay) {
        // Non-player wearers get no corps and fall back to the willpower texture.
        CorpsType corps = wearer instanceof class_1657 player ? ThematicHelper.getCorpsType(player) : null;
        // A corps prefix p gives textures/armor/p_beam.png.
        String fallback = corps != null ? "textures/armor/" + corps.getPrefix() + "_beam.png" : "textures/armor/willpower_beam.png";
        class_1921 renderType = class_1921.method_23592(texture(wearer, fallback), true);
        poseStack.method_22903();
        translateToBone(poseStack, bakedModel, "armorBody");
        renderBones(poseStack, animatable, effectModel(modelId(wearer, "geo/armor/unleash.geo.json")), "beam", renderType, bufferSource, partialTick, FULL_BRIGHT, packedOverlay, 0xFFFFFF, 1f);
        poseStack.method_22909();
    }
}
