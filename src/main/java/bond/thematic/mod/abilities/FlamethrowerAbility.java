/*
 * Turns a held key into a stream of fire-breath projectiles, one per tick while the hold lasts.
 * The ability's cooldown value counts how many ticks the key has been held. That count raises each
 * projectile's damage, and the hold is ended once the count reaches duration(). When the key is
 * released, onTick hands the tick back to the base class, and shouldTick keeps ticks coming while
 * the count is above zero or the ability is active.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.armors.armor.client.layer.FlamethrowerRenderLayer;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.FireBreathEntity;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * The type Flamethrower ability.
 */
public class FlamethrowerAbility extends ThematicAbility implements ITickableAbility {

    public FlamethrowerAbility(String abilityId) {
        // Registered as a HOLD ability, so onTick is driven by whether the key is still held down.
        super(abilityId, IAbilityLike.AbilityType.HOLD);
    }

    @Override
    public void localEvents() {
    }

    @Override
    public GeoRenderLayer<ThematicArmor> abilityRenderLayer(ThematicArmorRenderer armorRenderer) {
        return new FlamethrowerRenderLayer<>(armorRenderer, getId());
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        // duration() is the cap on the hold-tick count kept in the cooldown value, not a cooldown
        // length.
        double cooldown = duration(playerEntity);
        if (!isHeldDown(playerEntity)) {
            // Releasing the key passes the tick to the base class with tickCooldown forced true,
            // so the stored count can wind down there.
            super.tick(playerEntity, armorStack, true);
            return;
        }
        if (isBlocked(playerEntity)) return;
        // A hold ends once the count reaches the cap; for example, with duration 40 the 41st tick
        // stops holding and spawns nothing.
        if (getCooldown(playerEntity) >= cooldown) {
            AbilityUtils.stopHolding(playerEntity, getId());
            return;
        }
        if (AbilityUtils.isHeldDown(playerEntity, getId())) {
            // Damage grows with hold time: damage 0.5 at a count of 10 gives 5.0, and the first
            // tick, at count 0, deals 0.
            FireBreathEntity fireBreathEntity = new FireBreathEntity(playerEntity.method_37908(), playerEntity,
                    (float) (damage(playerEntity) * getCooldown(playerEntity)));
            fireBreathEntity.method_7432(playerEntity);

            class_243 playerPos = playerEntity.method_19538();
            float yaw = (float) Math.toRadians(playerEntity.method_36454());
            float pitch = (float) Math.toRadians(playerEntity.method_36455());
            // The horizontal offset is the facing vector negated and scaled by 0.95 times
            // cos(pitch); at yaw 0 and pitch 0 this gives x 0 and z -0.95.
            double offsetX = (-Math.sin(yaw) * Math.cos(pitch)) * -0.95;
            // The height is the eye height for the current pose, less 0.4.
            double offsetY = playerEntity.method_18381(playerEntity.method_18376()) - 0.4;
            double offsetZ = Math.cos(yaw) * Math.cos(pitch) * -0.95;
            class_243 armPos = playerPos.method_1031(offsetX, offsetY, offsetZ);

            fireBreathEntity.method_33574(armPos);
            // Launched along the player's pitch and yaw at speed 2.25 with zero divergence.
            fireBreathEntity.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0.0F, 2.25F, (float) 0);
            playerEntity.method_37908().method_8649(fireBreathEntity);
            incrementCooldown(playerEntity, 1);
        } else {
            // Reached when this ability's own hold flag is off even though isHeldDown passed; the
            // count then falls instead of rising.
            decrementCooldown(playerEntity);
        }
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // A null entity counts as blocked, so the base check never receives null.
        if (livingEntity == null) return true;
        return super.isBlocked(livingEntity);
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Ticking continues after release while the count is still above zero, so it can drain
        // back to zero.
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}
