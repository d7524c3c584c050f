/*
 * Reflects projectiles that hit a player while this ability is active, and drives a held "reflect"
 * animation while the "projectile_reflect" ability is active. onPress marks the ability active for
 * its duration; while it is active, the registered projectile-hit listener reverses the
 * projectile's horizontal motion, gives the projectile to the defending player and reports the hit
 * as handled. Ticking continues through the active period and the cooldown, and movement is
 * blocked while the ability is active.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.ProjectileHitEventCallback;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public class ReflectAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {
    public static final RawAnimation REFLECT = RawAnimation.begin().thenPlayAndHold("reflect");

    public ReflectAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    /**
     * Builds the animation controller: it holds REFLECT while the entity is a player with
     * "projectile_reflect" active and otherwise falls back to the idle animation.
     */
    public static <T extends GeoAnimatable> AnimationController<T> reflectController(T animatable) {
        return new AnimationController<>(animatable, "AbilityReflect", 0, (state) -> {
            class_1297 state1 = state.getData(DataTickets.ENTITY);

            if (state1 instanceof class_1657 playerEntity) {
                if (AbilityUtils.isActive(playerEntity, "projectile_reflect")) {
                    return state.setAndContinue(REFLECT);
                }
            }

            return state.setAndContinue(DefaultAnimations.IDLE);
        });
    }
    
    @Override
    public void serverEvents() {
        super.serverEvents();
        ProjectileHitEventCallback.EVENT.register((projectile, entity) -> {
            // Only server-side players with an armor stack and this ability active reflect; every
            // other hit returns false and proceeds normally.
            if (entity instanceof class_3222 playerEntity) {
                class_1799 armorStack = ThematicHelper.getArmorStack(playerEntity);
                if (armorStack == null || !AbilityUtils.isActive(playerEntity, getId())) return false;

                class_243 velocity = projectile.method_18798();
                // The X and Z components are negated and Y is kept, so a projectile moving at (1,
                // -0.2, 3) leaves at (-1, -0.2, -3) and keeps falling as before.
                class_243 flippedVelocity = new class_243(-velocity.field_1352, velocity.field_1351, -velocity.field_1350);
                projectile.method_18799(flippedVelocity);

                // The defending player becomes the projectile's owner, so what it hits next counts
                // as caused by that player.
                projectile.method_7432(playerEntity);
                // Both velocity flags are set so the changed motion is applied and sent to
                // clients.
                projectile.field_6007 = true;
                projectile.field_6037 = true;
                
                return true; // Event handled.
            }

            return false;
        });
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return getCooldown(player) <= 0;
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        if (playerEntity.method_37908().field_9236) return;

        // Activates only when no cooldown is running, so pressing again cannot restart it.
        if (this.getCooldown(playerEntity) <= 0) {
            AbilityUtils.setActive(playerEntity, this.getId(), this.duration(playerEntity), true);
        }
    }

    @Override
    public boolean shouldTick(class_1657 playerEntity, class_1799 armorStack) {
        // Ticks only on the server, and only while the ability is active or still cooling down.
        return (AbilityUtils.isActive(playerEntity, this.getId()) || getCooldown(playerEntity) > 0) && !playerEntity.method_37908().field_9236;
    }

    public int getTickInterval(class_1657 playerEntity, class_1799 armorStack) {
        // The check runs every 5 ticks while active and every 20 ticks otherwise.
        return AbilityUtils.isActive(playerEntity, this.getId()) ? 5 : 20;
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        if (tickCooldown) {
            temporarilyActive(playerEntity, this);
        }
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // Blocked whenever either hand holds an item; with both hands empty the inherited rule
        // decides.
        if (livingEntity.method_6118(class_1304.field_6173).method_7960() && livingEntity.method_6118(class_1304.field_6171).method_7960()) return super.isBlocked(livingEntity);
        return true;
    }
    @Override
    public boolean blockMovement(class_1309 livingEntity) {
        if (AbilityUtils.isActive(livingEntity, this.getId())) return true;
        return super.blockMovement(livingEntity);
    }
}
