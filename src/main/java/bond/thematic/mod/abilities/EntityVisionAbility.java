/*
 * Timed press ability that lets a player drain a locked living target while their own body is
 * protected and later returned. A press on a living target applies two effects for the duration
 * and marks the ability active for duration plus 2; activation saves the player's position and
 * deactivation teleports back there. While active it keeps invisibility on and, once every 20
 * ticks, damages the target and heals the player. The constructor registers each instance as a
 * damage listener on EventBus.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.LivingEntityEvents;
import bond.thematic.api.event.EventBus;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.LockTargetComponent;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.world.ThematicGameRules;

import java.util.Objects;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_746;

import org.jetbrains.annotations.NotNull;

public class EntityVisionAbility extends ThematicAbility implements LivingEntityEvents.DamageCallback, ITemporarilyActiveAbility {

    public EntityVisionAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
        // Each constructed instance registers itself, so building two would register two
        // listeners.
        EventBus.registerDamageListener(this);
    }

    /**
     * Static helper that returns the entity locked in the client player's TARGET component, or
     * whatever the component yields when none is locked.
     */
    public static class_1297 getSpectatedEntity(class_746 player) {
        LockTargetComponent targetComponent = EntityComponents.TARGET.get(player);
        return targetComponent.getTarget(player.method_37908());
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        class_1297 target = getTarget(playerEntity);
        if (target instanceof class_1309) {
            // Resistance at amplifier 99 keeps the body left behind safe while the target is watched.
            playerEntity.method_37222(new class_1293(ThematicStatusEffects.field_5907, (int) duration(playerEntity), 99), null);
            playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5905, (int) duration(playerEntity)));
            // The active time is 2 longer than the effects, for example duration 200 gives 202.
            AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity) + 2, true);
        }
    }

    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {
        // Invisibility is kept active for a time equal to this ability's current cooldown,
        // refreshed every tick.
        AbilityUtils.setActive(playerEntity, "invisibility", getCooldown(playerEntity), true);
        // The age modulo 20 equals 1 at ages 1, 21, 41 and so on, so damage and healing happen
        // once per 20 ticks.
        if (getTarget(playerEntity) != null && playerEntity.field_6012 % 20 == 1) {
            Objects.requireNonNull(getTarget(playerEntity)).method_5643(playerEntity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
            // Healing is amplifier times the LIFE_STEAL_MODIFIER game rule, for example amplifier
            // 2 with a rule value of 3 heals 6.
            playerEntity.method_6025((float) (amplifier(playerEntity) * playerEntity.method_37908().method_8450().method_20746(ThematicGameRules.LIFE_STEAL_MODIFIER).get()));
        }
    }

    @Override
    public void onActivate(class_1657 playerEntity, class_1799 armorStack) {
        // The saved position is the player's own position, stored under this ability's id;
        // onDeactivate reads it back.
        AbilityUtils.storeBlockHit(playerEntity, playerEntity.method_19538(), getId());
    }

    @Override
    public void onDeactivate(class_1657 player, class_1799 armorStack) {
        class_243 original = AbilityUtils.getBlockHit(player, getId());
        player.method_20620(original.field_1352, original.field_1351, original.field_1350);
    }

    @Override
    public boolean onDamage(class_1309 entity, class_1282 source, float amount) {
        // Returns true exactly when the damaged entity has this ability active, whatever the
        // source or amount.
        return AbilityUtils.isActive(entity, getId());
    }
}
