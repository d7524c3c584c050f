/*
 * A hold ability that fires a new beam each tick while held, using the ability's cooldown value as
 * a heat meter. Holding adds 3 per tick, or 4 with lunar absorption or 5 with solar absorption.
 * Once the meter reaches the limit, the hold is force-stopped; the limit is duration, raised by
 * 25% under either absorption. After release the meter drains by 1 per tick, plus 4 with solar or
 * 2 with lunar absorption. Without absorption, holding super_breath or frost_breath pauses it.
 * shouldTick keeps the ability ticking while the meter is positive, so draining continues after
 * release.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.effect.client.HandBeamUtil;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.armors.armor.client.layer.HandBeamRenderLayer;
import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.bars.BarComponent;
import bond.thematic.api.registries.data.bars.BarType;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.BeamEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3545;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class HandBeamAbility extends ThematicAbility implements ITickableAbility {

    public HandBeamAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.HOLD);
    }

    @Override
    public void localEvents() {
        HandBeamUtil.registerEvents(getId());
    }

    @Override
    public GeoRenderLayer<ThematicArmor> abilityRenderLayer(ThematicArmorRenderer armorRenderer) {
        return new HandBeamRenderLayer<>(armorRenderer, getId(), true);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        // The limit for the meter, not a delay. Example: a duration of 10 becomes 10 + (int) 2.5 =
        // 12 under absorption, and 100 becomes 125.
        int cooldown = (int) duration(playerEntity);
        // A blocked tick returns before any change, so the meter neither rises nor drains while
        // blocked.
        if (isBlocked(playerEntity)) {
            return;
        }
        boolean solarAbsorptionActive = AbilityUtils.isActive(playerEntity, "solar_absorption");
        boolean lunarAbsorptionActive = AbilityUtils.isActive(playerEntity, "lunar_absorption");
        if (solarAbsorptionActive || lunarAbsorptionActive) {
            cooldown += (int)(cooldown * 0.25f);
        }

        if (getCooldown(playerEntity) >= cooldown) {
            AbilityUtils.stopHolding(playerEntity, getId());
        }

        if (AbilityUtils.isHeldDown(playerEntity, getId())) {
            if (playerEntity.method_37908().field_9236) {
                // Client side only. The value supplier reads the live meter on the HAND_BEAM bar,
                // while the bounds, 0 to duration, and the selected bar use HEAT_VISION.
                BarComponent barComponent = EntityComponents.BAR.get(playerEntity);
                barComponent.setBarValueSupplier(BarType.HAND_BEAM, () -> (int) getCooldown(playerEntity));
                barComponent.setText(class_2561.method_30163(""));
                barComponent.setBarBoundsSupplier(BarType.HEAT_VISION, () -> new class_3545<>(0, (int) duration(playerEntity)));
                barComponent.setCurrentlySelectedBar(BarType.HEAT_VISION);
            }
            createLaser(playerEntity);
            // Solar is tested first, so with both absorptions active the rate is 5.
            if (solarAbsorptionActive) {
                incrementCooldown(playerEntity, 5.0);
            } else if (lunarAbsorptionActive) {
                incrementCooldown(playerEntity, 4.0);
            } else {
                incrementCooldown(playerEntity, 3.0);
            }
            // Cool-down.
        } else if ((!solarAbsorptionActive && !lunarAbsorptionActive) &&
                (AbilityUtils.isHeldDown(playerEntity, "super_breath") || AbilityUtils.isHeldDown(playerEntity, "frost_breath"))) {

        } else {
            // Reached when not held and not paused by the breath abilities. The client leaves
            // HEAT_VISION for SPEED only if HEAT_VISION is currently selected.
            if (playerEntity.method_37908().field_9236) {
                BarComponent barComponent = EntityComponents.BAR.get(playerEntity);
                if (barComponent.getCurrentlySelectedBar() == BarType.HEAT_VISION) {
                    barComponent.setCurrentlySelectedBar(BarType.SPEED);
                }
            }
            decrementCooldown(playerEntity);
            if (solarAbsorptionActive) {
                decrementCooldown(playerEntity, 4.0);
            } else if (lunarAbsorptionActive) {
                decrementCooldown(playerEntity, 2.0);
            }
        }
    }

    public void createLaser(class_1657 playerEntity) {
        List<AbilityEffect> effects = new ArrayList<>();
        // Effects go to the beam in list order, GENERIC then IGNITE, with damage cast to float.
        // The beam is added to the player's world through method_8649.
        effects.add(AbilityEffects.GENERIC_EFFECT);
        effects.add(AbilityEffects.IGNITE_EFFECT);
        BeamEntity beamEntity = new BeamEntity(playerEntity.method_37908(), playerEntity, (float) damage(playerEntity), effects);
        playerEntity.method_37908().method_8649(beamEntity);
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // Any stack in equipment slot class_1304.field_6173 blocks the ability before the parent's
        // checks run.
        if (!livingEntity.method_6118(class_1304.field_6173).method_7960()) {
            return true;
        }
        return super.isBlocked(livingEntity);
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}
