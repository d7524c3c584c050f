/*
 * A single countdown read through getCooldown serves both phases. On the server, a press made
 * while the ability is inactive and the countdown is at zero calls setActive with the duration,
 * then plays a sound and sprays particles. While the ability is active, onTick runs that countdown
 * down as the release time. When it reaches zero, setActive switches to inactive with the full
 * cooldown. While inactive, the cooldown only drops on ticks where it is day and the sky is
 * visible from the block above the player's position. On the client, localEvents hands the id to
 * SolarAbsorptionUtil, and abilityRenderLayer adds a layer that glows whenever the ability is
 * active.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.effect.client.SolarAbsorptionUtil;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.armors.armor.client.layer.FastBaseThematicRenderLayer;
import bond.thematic.api.util.AbilityUtils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Soaks up sunlight: the cooldown only runs down in daylight under open sky. Once charged, a press
 * releases the stored energy for the duration (beams and breath run hotter and cool faster while
 * it lasts), after which it has to charge again.
 */
public class SolarAbsorptionAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {
    public SolarAbsorptionAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void localEvents() {
        SolarAbsorptionUtil.registerSolarEvents(getId());
    }

    @Override
    public GeoRenderLayer<ThematicArmor> abilityRenderLayer(ThematicArmorRenderer armorRenderer) {
        return new SolarGlowLayer<>(armorRenderer, getId());
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // Ignores the press on the client, during a release, or while any charge is still missing.
        if (playerEntity.method_37908().field_9236 || AbilityUtils.isActive(playerEntity, getId()) || getCooldown(playerEntity) > 0) return;
        setActive(playerEntity, duration(playerEntity), true);
        playerEntity.method_37908().method_43128(null, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(),
                class_3417.field_14896, class_3419.field_15248, 1.0f, 1.2f);
        if (playerEntity.method_37908() instanceof class_3218 world) {
            // Thirty particles centred at half the player's height, spread 0.6, 0.8 and 0.6 blocks
            // on each axis, with speed 0.05.
            world.method_14199(class_2398.field_11240, playerEntity.method_23317(), playerEntity.method_23323(0.5), playerEntity.method_23321(), 30, 0.6, 0.8, 0.6, 0.05);
        }
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        class_1937 world = playerEntity.method_37908();
        if (world.field_9236) return;
        if (AbilityUtils.isActive(playerEntity, getId())) {
            // While active, the counter holds the remaining release time. With a duration of 100,
            // it falls from 100 to 0 over 100 ticks, and then this branch starts the cooldown.
            if (getCooldown(playerEntity) <= 0) {
                setActive(playerEntity, cooldown(playerEntity), false);
            } else if (tickCooldown) {
                decrementCooldown(playerEntity);
            }
            return;
        }
        // Missing sunlight pauses the count and does not reset it. With a cooldown of 200, the
        // player needs 200 counted ticks in daylight under open sky, spread over however many days
        // it takes.
        if (tickCooldown && getCooldown(playerEntity) > 0 && world.method_8530() && world.method_8311(playerEntity.method_24515().method_10084())) {
            decrementCooldown(playerEntity);
        }
    }

    /**
     * The suit glows gold while the stored sunlight is released.
     */
    @Environment(EnvType.CLIENT)
    public static class SolarGlowLayer<T extends ThematicArmor> extends FastBaseThematicRenderLayer<T> {
        /**
         * RGB tint for the glow, with no alpha byte. The alpha is passed separately as 0.35 when
         * the bones are drawn.
         */
        private static final int GOLD = 0xFFD54A;

        public SolarGlowLayer(GeoRenderer<T> renderer, String abilityId) {
            super(renderer, abilityId);
        }

        @Override
        protected boolean isVisible(class_1309 wearer) {
            // Tied to the active flag, so the glow appears only during the release and not while
            // charging.
            return AbilityUtils.isActive(wearer, abilityId);
        }

        @Override
        protected void renderLayer(class_4587 poseStack, T animatable, @Nullable BakedGeoModel bakedModel, class_1309 wearer,
                                   class_4597 bufferSource, float partialTick, int packedLight, int packedOverlay) {
            class_1921 renderType = class_1921.method_23580(texture(wearer, "textures/armor/solar_absorption.png"));
            // Drawn at full brightness so the glow ignores the light around the wearer, and at 35%
            // opacity so the armor shows through.
            renderBones(poseStack, animatable, bakedModel, null, renderType, bufferSource, partialTick, FULL_BRIGHT, packedOverlay, GOLD, 0.35f);
        }
    }
}
