/*
 * Runs a held breath attack that raises a per-player cooldown counter each tick while held and
 * lowers it while released. The counter doubles as the charge: the attack force scales with it,
 * and the hold is stopped once it reaches a limit taken from duration(). When field_9236 is set,
 * the same tick also drives the SUPER_BREATH bar. Active "solar_absorption" or "lunar_absorption"
 * raise that limit by a quarter and speed up both charging and draining. The attack is blocked
 * while "seeing_red" is active or "heat_vision" or "frost_breath" is held.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.bars.BarComponent;
import bond.thematic.api.registries.data.bars.BarType;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.sounds.ThematicSounds;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3419;
import net.minecraft.class_3545;

import org.jetbrains.annotations.NotNull;

public class SuperBreathAbility extends ThematicAbility implements ITickableAbility {
    public SuperBreathAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.HOLD);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        // This is the limit the counter may reach before the hold ends; despite its name it starts
        // from duration(), not cooldown().
        double cooldown = duration(playerEntity);

        // Returning here freezes the counter, which neither charges nor drains while blocked.
        if (isBlocked(playerEntity)) return;

        boolean solarAbsorptionActive = AbilityUtils.isActive(playerEntity, "solar_absorption");
        boolean lunarAbsorptionActive = AbilityUtils.isActive(playerEntity, "lunar_absorption");

        if (solarAbsorptionActive || lunarAbsorptionActive) {
            // Adds a truncated quarter, e.g. a duration of 100 gives a limit of 125, and 30 gives
            // 37.
            cooldown += (int) (cooldown * 0.25);
        }

        // Ends the hold once the counter has reached the limit computed above.
        if (getCooldown(playerEntity) >= cooldown) {
            AbilityUtils.stopHolding(playerEntity, getId());
        }

        if (AbilityUtils.isHeldDown(playerEntity, getId())) {
            // Plays only when the stored counter equals exactly 1, so it fires once per hold
            // rather than on every tick.
            if (AbilityUtils.getCooldown(playerEntity, getId()) == 1) {
                playerEntity.method_37908().method_8396(null, playerEntity.method_24515(), ThematicSounds.SUPER_BREATH, class_3419.field_15248, 1f, 1f);
            }

            // The bar reads through suppliers, so it keeps showing the live counter, with fixed
            // bounds from 0 to the limit captured in finalCooldown.
            if (playerEntity.method_37908().field_9236) {
                BarComponent barComponent = EntityComponents.BAR.get(playerEntity);
                barComponent.setBarValueSupplier(BarType.SUPER_BREATH,  () -> (int) getCooldown(playerEntity));
                barComponent.setText(class_2561.method_30163(""));
                int finalCooldown = (int) cooldown;
                barComponent.setBarBoundsSupplier(BarType.SUPER_BREATH,
                        () -> new class_3545<>(0, finalCooldown));
                barComponent.setCurrentlySelectedBar(BarType.SUPER_BREATH);
            }

            // The force argument is damage times the current counter, e.g. damage 0.5 at counter
            // 40 gives 20, so each tick's blast grows with the length of the hold.
            AbilityUtils.shootParticle(playerEntity, class_2398.field_11228, 0.01f,
                    (float) (damage(playerEntity) * getCooldown(playerEntity)), 120, 1.5f,
                    AbilityEffects.GENERIC_EFFECT, AbilityEffects.DISTINGUISH_EFFECT, AbilityEffects.PUSH_EFFECT);

            // Charge per held tick is 3 with solar, 2 with lunar and 1 otherwise; solar wins if
            // both are active.
            if (AbilityUtils.isActive(playerEntity, "solar_absorption")) {
                incrementCooldown(playerEntity, 3);
            } else if (AbilityUtils.isActive(playerEntity, "lunar_absorption")){
                incrementCooldown(playerEntity, 2);
            } else {
                incrementCooldown(playerEntity, 1);
            }
        } else {
            // Operator precedence makes this a || b || (!c && !d); without either absorption,
            // draining waits until both other breaths are released.
            if (solarAbsorptionActive || lunarAbsorptionActive || !AbilityUtils.isHeldDown(playerEntity, "heat_vision") && !AbilityUtils.isHeldDown(playerEntity, "frost_breath")) {
                if (playerEntity.method_37908().field_9236) {
                    BarComponent barComponent = EntityComponents.BAR.get(playerEntity);
                    // Switches to SPEED only when this ability's bar is the one selected, so any
                    // other bar is left alone.
                    if (barComponent.getCurrentlySelectedBar() == BarType.SUPER_BREATH) {
                        barComponent.setCurrentlySelectedBar(BarType.SPEED);
                    }
                }
                // Drain per released tick is one step, plus two more with solar (3 in total) or
                // one more with lunar (2 in total), matching the charge rates.
                decrementCooldown(playerEntity);
                if (solarAbsorptionActive) {
                    decrementCooldown(playerEntity);
                    decrementCooldown(playerEntity);
                } else if (lunarAbsorptionActive) {
                    decrementCooldown(playerEntity);
                }
            }
        }
    }
    
    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        return AbilityUtils.isActive(livingEntity, "seeing_red") ||
                AbilityUtils.isHeldDown(livingEntity, "heat_vision") ||
                AbilityUtils.isHeldDown(livingEntity, "frost_breath") ||
                super.isBlocked(livingEntity);
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Keeps ticking while any charge remains, so the counter drains to zero even after the
        // ability stops being active.
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
    
    @Override
    public boolean ultimateImmunity() {
        return true;
    }
}
