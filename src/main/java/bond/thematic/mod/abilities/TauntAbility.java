/*
 * A taunt aimed at a stored target. canPress needs no cooldown, a false field_9236 flag and a
 * target from EntityComponents.TARGET within range(). onActivate gives playerEntity field_5907 at
 * amplifier 4 and field_5910 at amplifier 3 for duration(). On each active tick, a class_1314
 * target is turned toward the player, and any target gets method_5702 with the player's position.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.effect.ThematicStatusEffects;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class TauntAbility extends ThematicAbility implements ITemporarilyActiveAbility {
    public TauntAbility(String abilityId, IAbilityLike.AbilityType type) {
        // The type argument is ignored and PRESS is always used.
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236 && !isBlocked(player);
    }

    @Override
    public void onActivate(class_1657 playerEntity, class_1799 armorStack) {
        playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5907, (int) duration(playerEntity), 4));
        playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5910, (int) duration(playerEntity), 3));
    }

    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {
        class_1297 target = getTarget(playerEntity);
        // The self check stops the taunt from acting on playerEntity when the stored target is the
        // player itself.
        if (target != null && target != playerEntity) {
            if (target instanceof class_1314 pathAwareEntity) {
                pathAwareEntity.method_5951(playerEntity, 180.0F, 180.0F); // Face the player
            }

            // The player's current method_19538() is passed on every tick, so the target is
            // pointed at wherever the player stands now.
            target.method_5702(playerEntity.method_5671().method_9219(), playerEntity.method_19538());
        }
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        class_1297 target = EntityComponents.TARGET.get(livingEntity).getTarget(livingEntity.method_37908());
        // A missing target counts as blocked, so canPress fails and the taunt cannot start without
        // one.
        if (target == null) return true;

        final float distance = livingEntity.method_5739(target);
        final float maxDistance = (float) range(livingEntity);
        // Only a strictly greater distance blocks: with range() at 8.0, a target at 8.0 passes and
        // one at 8.01 is blocked.
        return distance > maxDistance;
    }

    @Override
    public boolean requiresTarget() {
        // This matches isBlocked, which treats a missing target as blocked.
        return true;
    }
}
