/*
 * Draws a shield effect over a worn suit. The layer is visible only while AbilityUtils reports the
 * ability as active on the wearer. It then draws a separate shield model, scaled by a small pulse,
 * at full brightness, with the texture and color of the corps type and an alpha of 0.4.
 */
package bond.thematic.api.registries.armors.armor.client.layer;

import bond.thematic.api.ability.corp.CorpsType;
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
 * While the shield is active a translucent sphere in the corps color surrounds the wearer.
 */
public class CorpShieldRenderLayer<T extends GeoAnimatable> extends FastBaseThematicRenderLayer<T> {
    private final CorpsType corpsType;

    public CorpShieldRenderLayer(GeoRenderer<T> renderer, String abilityId, CorpsType corpsType) {
        super(renderer, abilityId);
        // A null corps type falls back to GREEN, so the texture and color lookups below always
        // have a type.
        this.corpsType = corpsType != null ? corpsType : CorpsType.GREEN;
    }

    @Override
    protected boolean isVisible(class_1309 wearer) {
        return AbilityUtils.isActive(wearer, abilityId);
    }

    @Override
    protected void renderLayer(class_4587 poseStack, T animatable, @Nullable BakedGeoModel bakedModel, class_1309 wearer,
                               class_4597 bufferSource, float partialTick, int packedLight, int packedOverlay) {
        // Adding partialTick lets the age, and so the pulse, move smoothly between ticks.
        float age = wearer.field_6012 + partialTick;
        // A slow pulse of 3% around the sphere's size.
        float scale = 1f + 0.03f * (float) Math.sin(age * 0.15f);
        class_1921 renderType = class_1921.method_23580(texture(wearer, "textures/armor/" + corpsType.getPrefix() + "_shield.png"));
        // The push and pop around the scale keep it from reaching later drawing on the same pose
        // stack.
        poseStack.method_22903();
        poseStack.method_22905(scale, scale, scale);
        // The shield draws its own model and texture rather than the suit's, tinted with the corps
        // color.
        renderBones(poseStack, animatable, effectModel(modelId(wearer, "geo/armor/shield.geo.json")), null, renderType, bufferSource, partialTick, FULL_BRIGHT, packedOverlay, corpsType.getColor().getColor(), 0.4f);
        poseStack.method_22909();
    }
}
