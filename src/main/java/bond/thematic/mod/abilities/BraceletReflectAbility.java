/*
 * A hold ability that, while held, sends back projectiles hitting a server player by flipping
 * their horizontal velocity and making the player their owner. Each reflection is counted in the
 * stored "reflect_amount" integer. When a hit would bring the count to duration / 20, it fires
 * specialBash instead, resets the count, stops the hold and starts the cooldown. onTick shows the
 * count in the yellow bar when field_9236 is true. The hold needs both hands empty and blocks
 * movement for as long as it lasts.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IHoldableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.ProjectileHitEventCallback;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.bars.BarComponent;
import bond.thematic.api.registries.data.bars.BarType;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.BeamEntity;

import net.minecraft.class_1293;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3545;

import org.jetbrains.annotations.NotNull;

public class BraceletReflectAbility extends ThematicAbility implements ITickableAbility, IHoldableAbility {
    public BraceletReflectAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void serverEvents() {
        super.serverEvents();
        // The callback's return value decides the hit: true cancels it, so every path that does
        // not reflect returns false.
        ProjectileHitEventCallback.EVENT.register((projectile, entity) -> {
            if (entity instanceof class_3222 playerEntity) {
                // BeamEntity hits are never reflected, even while the ability is held.
                if ((Object) projectile instanceof BeamEntity) {
                    return false;
                } else if (AbilityUtils.isHeldDown(playerEntity, getId())) {
                    // With duration 100 the limit is 5.0: hits one to four are reflected as the
                    // count goes from 0 to 4, and the fifth hit triggers the bash instead.
                    if (AbilityUtils.getInteger(playerEntity, "reflect_amount") + 1 >= duration(playerEntity) / 20.0) {
                        specialBash(playerEntity);
                        // Reset, stop and cooldown happen together, so the next hold starts from
                        // zero, and canHold only allows it once the cooldown is spent.
                        AbilityUtils.storeInteger(playerEntity, "reflect_amount", 0);
                        AbilityUtils.stopHolding(playerEntity, getId());
                        AbilityUtils.setActive(playerEntity, getId(), (int) cooldown(playerEntity), false);
                        // The hit that triggers the bash returns false, so that projectile is not
                        // cancelled.
                        return false;
                    }
                    AbilityUtils.increaseInteger(playerEntity, "reflect_amount", 1);
                    // Reverse the projectile's horizontal direction
                    class_243 velocity = projectile.method_18798();
                    // Only the horizontal parts are negated; for example, (0.5, -0.1, 1.0) becomes
                    // (-0.5, -0.1, -1.0).
                    class_243 flippedVelocity = new class_243(-velocity.field_1352, velocity.field_1351, -velocity.field_1350);
                    projectile.method_18799(flippedVelocity);

                    // Change the projectile's owner to the player who deflected it
                    projectile.method_7432(playerEntity);

                    // Update the projectile's velocity so it changes direction
                    projectile.field_6007 = true;
                    projectile.field_6037 = true;

                    // Returning true will cancel the object that hit the player.
                    return true;
                }
            }
            return false;
        });
    }

    public void specialBash(class_1657 playerEntity) {
        AbilityUtils.triggerAnimation(playerEntity, "bash2");

        double directionX = playerEntity.method_5720().field_1352;
        double directionZ = playerEntity.method_5720().field_1350;

        // Two timed tasks run: 120 particle shots at 350 ms, then the hit 30 ms later at 380 ms.
        scheduleTaskMilliseconds("particle", 350, server -> {
            for (int i = 0; i < 120; i++) {
                // Uses the particle type from options() when one is set, and field_29644
                // otherwise.
                AbilityUtils.shootParticle(playerEntity, (class_2394) options().particleType().orElse(ThematicParticleTypes.field_29644), 3f, 0f, 120, 1f);
            }
        });
        // Same damage and knockback as BraceletBashAbility, plus FLASHED for 50 on each target,
        // with the player as the effect's source.
        scheduleTaskMilliseconds("bracelet_particles_v2", 380, server -> AbilityUtils.aoeTargets(playerEntity, (float) range(playerEntity)).forEach(entity -> {
            entity.method_5643(entity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
            entity.method_18799(entity.method_18798().method_1031(directionX * (float) range(playerEntity), 0, directionZ * (float) range(playerEntity))); // Adjust the multiplier for the desired knockback strength
            entity.field_6007 = true;
            entity.field_6037 = true;
            entity.method_37222(new class_1293(ThematicStatusEffects.FLASHED, 50, 0, false, false,false), playerEntity);
        }));
    }
    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        // The cooldown runs down only while the ability is not held, whatever tickCooldown says.
        if (!isHeldDown(playerEntity)) {
            decrementCooldown(playerEntity);
        }

        if (isBlocked(playerEntity)) {
            return;
        }

        // The cooldown step above runs whatever the value of field_9236; only the bar updates
        // below are limited to field_9236 true.
        if (!playerEntity.method_37908().field_9236) {
            return;
        }

        BarComponent bars = EntityComponents.BAR.get(playerEntity);
        if (AbilityUtils.isHeldDown(playerEntity, getId())) {
            // The count is read once per tick, so the supplier shows this tick's value until the
            // next tick replaces it.
            var shield = AbilityUtils.getInteger(playerEntity, "reflect_amount");
            bars.setCurrentlySelectedBar(BarType.YELLOW);
            bars.setBarValueSupplier(BarType.YELLOW, () -> shield);
            bars.setText(class_2561.method_30163(""));
            // The bar bounds run from 0 to duration / 20 truncated, matching the reflect limit;
            // for example, duration 100 gives 0 to 5.
            bars.setBarBoundsSupplier(BarType.YELLOW, () -> new class_3545<>(0, (int) (duration(playerEntity) / 20)));
        } else if (bars.getCurrentlySelectedBar() == BarType.YELLOW) {
            // Switches the bar back to SPEED only when YELLOW is the current bar, leaving any
            // other selection alone.
            bars.setCurrentlySelectedBar(BarType.SPEED);
        }
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // Blocked unless both hands are empty.
        if (livingEntity.method_6118(class_1304.field_6173).method_7960() && livingEntity.method_6118(class_1304.field_6171).method_7960()) {
            return super.isBlocked(livingEntity);
        }
        return true;
    }

    @Override
    public boolean blockMovement(class_1309 livingEntity) {
        // Movement is blocked for the whole time the ability is held.
        if (AbilityUtils.isHeldDown(livingEntity, getId())) {
            return true;
        }
        return super.blockMovement(livingEntity);
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Because the test is >= 0, the ability also ticks at zero cooldown, and it ticks while
        // held whatever the cooldown.
        return getCooldown(player) >= 0D || AbilityUtils.isHeldDown(player, getId());
    }

    @Override
    public boolean canHold(class_1657 player, class_1799 armorStack) {
        // A hold can only start once the cooldown is spent and the interface's default checks
        // pass.
        return getCooldown(player) <= 0 && IHoldableAbility.super.canHold(player, armorStack);
    }
}
