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
 * While the ability is active the whole suit is drawn again as a translucent construct shell in
 * the wearer's corps color (green without a corps).
 */
public class WillpowerArmorRenderLayer<T extends GeoAnimatable> extends FastBaseThematicRenderLayer<T> {
    /**
     * Used only when the wearer has no corps. Non-player wearers therefore always get this green.
     */
    private static final int WILLPOWER_GREEN = 0x3CFF3C;

    public WillpowerArmorRenderLayer(GeoRenderer<T> renderer, String abilityId) {
        super(renderer, abilityId);
    }

    @Override
    protected boolean isVisible(class_1309 wearer) {
        return AbilityUtils.isActive(wearer, abilityId);
    }

    @Override
    protected void renderLayer(class_4587 poseStack, T animatable, @Nullable BakedGeoModel bakedModel, class_1309 wearer,
                               class_4597 bufferSource, float partialTick, int packedLight, int packedOverlay) {
        CorpsType corps = wearer instanceof class_1657 player ? ThematicHelper.getCorpsType(player) : null;
        // Only the low 24 bits of the corps color are used as RGB by renderBones.
        int color = corps != null ? ThematicHelper.getCorpsColor(corps) : WILLPOWER_GREEN;
        class_1921 renderType = class_1921.method_23580(texture(wearer, "textures/armor/willpower_armor.png"));
        poseStack.method_22903();
        // Slightly larger than the suit so the shell sits on top of it.
        poseStack.method_22905(1.05f, 1.05f, 1.05f);
        // The whole suit is drawn again from its top-level bones at 0.6 alpha and FULL_BRIGHT.
        renderBones(poseStack, animatable, bakedModel, null, renderType, bufferSource, partialTick, FULL_BRIGHT, packedOverlay, color, 0.6f);
        // Pop drops the 1.05 scale so later layers draw at normal size.
        poseStack.method_22909();
    }
}
