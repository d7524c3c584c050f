/*
 * Provides a hold-to-use water shield: while it is held, Fabric's ALLOW_DAMAGE hook refuses damage
 * to the player, movement is blocked, nearby targets are pushed each server tick and a particle
 * dome is drawn. The cooldown counter serves as the hold meter. It rises by one per held server
 * tick, forces the hold to stop once it reaches the duration, and drains after release, while the
 * client shows it on the blue bar.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.LivingEntityEvents;
import bond.thematic.api.event.EventBus;
import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.bars.BarComponent;
import bond.thematic.api.registries.data.bars.BarType;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3545;

import org.jetbrains.annotations.NotNull;

/**
 * Allows the user to hold a shield of water around them to protect them from harm.
 * While held, the user can't be damaged and nearby targets are pushed away.
 */
public class WaterShieldAbility extends ThematicAbility implements ITickableAbility, LivingEntityEvents.DamageCallback {

    public WaterShieldAbility(String abilityId, IAbilityLike.AbilityType type) {
        // Always registers as HOLD, and the constructor adds this instance as a damage listener.
        super(abilityId, IAbilityLike.AbilityType.HOLD);
        EventBus.registerDamageListener(this);
    }

    @Override
    public void serverEvents() {
        super.serverEvents();
        // Returning false from ALLOW_DAMAGE cancels the hit, so a player holding the shield takes
        // no damage. Non-players are always allowed damage.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register(((entity, source, amount) -> {
            if (entity instanceof class_1657 player) {
                return !AbilityUtils.isHeldDown(player, this.getId());
            }
            return true;
        }));
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        int duration = (int) duration(playerEntity);
        if (isBlocked(playerEntity)) return;
        // Example with a duration of 100: after 100 held server ticks the counter reaches 100 and
        // holding stops. The final else branch then lowers the counter again, and shouldTick keeps
        // ticking until it reaches zero.
        if (getCooldown(playerEntity) >= duration) {
            AbilityUtils.stopHolding(playerEntity, getId());
        }
        if (AbilityUtils.isHeldDown(playerEntity, getId())) {
            if (playerEntity.method_37908().field_9236) {
                BarComponent barComponent = EntityComponents.BAR.get(playerEntity);
                // The value supplier reads the counter each time it is queried, but the bounds
                // supplier captures duration as computed on this tick.
                barComponent.setBarValueSupplier(BarType.BLUE, () -> (int) getCooldown(playerEntity));
                barComponent.setText(class_2561.method_30163(""));
                barComponent.setBarBoundsSupplier(BarType.BLUE, () -> new class_3545<>(0, duration));
                barComponent.setCurrentlySelectedBar(BarType.BLUE);
            } else {
                incrementCooldown(playerEntity, 1);
                AbilityUtils.aoeTargets(playerEntity, range(playerEntity)).forEach(target -> AbilityEffects.PUSH_EFFECT.effect(target, playerEntity));
                spawnWaterDome(playerEntity);
            }
        } else if (playerEntity.method_37908().field_9236) {
            BarComponent barComponent = EntityComponents.BAR.get(playerEntity);
            // The bar goes back to SPEED only if this ability still owns it, which leaves another
            // ability's selected bar alone.
            if (barComponent.getCurrentlySelectedBar() == BarType.BLUE) {
                barComponent.setCurrentlySelectedBar(BarType.SPEED);
            }
        } else {
            decrementCooldown(playerEntity);
        }
    }


    private void spawnWaterDome(class_1309 ally) {
        // The cast holds because this method is only called from the server branch of onTick.
        class_3218 world = (class_3218) ally.method_37908();
        class_243 center = ally.method_19538();
        double radius = 2.5; // Adjust the radius as needed
        double rotationSpeed = 0.2; // Adjust the rotation speed as needed
        double timeOffset = world.method_8510() * rotationSpeed;
        // Calculate positions for a dome around the entity
        for (int i = 0; i < 80; i++) {
            double theta = Thematic.random.nextDouble() * 2 * Math.PI + timeOffset;
            // phi stays in [0, π/2), so cos(phi) is never negative and each point lies on the
            // upper half of a 2.5-block sphere; phi = 0 puts a point 2.5 blocks above the center.
            // theta adds world time multiplied by 0.2, and each of the 80 points gets two particle
            // types.
            double phi = Thematic.random.nextDouble() * Math.PI / 2;
            double x = radius * Math.cos(theta) * Math.sin(phi);
            double y = radius * Math.cos(phi);
            double z = radius * Math.sin(theta) * Math.sin(phi);
            double px = center.field_1352 + x;
            double py = center.field_1351 + y;
            double pz = center.field_1350 + z;
            world.method_14199(class_2398.field_18306, px, py, pz, 1, 0.0, 0.0, 0.0, 0.0);
            world.method_14199(class_2398.field_11247, px, py, pz, 1, 0.0, 0.0, 0.0, 0.0);

        }
    }


    @Override
    public boolean blockMovement(class_1309 livingEntity) {
        return AbilityUtils.isHeldDown(livingEntity, this.getId());
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, this.getId());
    }

    @Override
    public boolean onDamage(class_1309 entity, class_1282 source, float amount) {
        if (entity instanceof class_1657 player) {
            return AbilityUtils.isHeldDown(player, this.getId());
        }
        return false;
    }
}
