/*
 * Runs only on the server and finds a target once, on activation: first the one
 * selectClosestTarget returns, otherwise the nearest entity in the area around the player. The
 * target is stored on the player under TARGET_KEY by setTarget, and each active tick reads it back
 * with getTarget, so onActiveTick depends on onActivate having stored it. Each tick sets the
 * player's velocity straight at the target. On contact the target takes damage, is staggered and
 * is spun by a timer task. onDeactivate is the exit for every case: it stops horizontal motion,
 * starts the cooldown and clears the stored target.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ServerTimer;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/**
 * Dashes at the nearest target in range and strikes it: the hit target is spun around and
 * staggered, and the dash ends. Nothing in range, or losing the target, ends it at once. The
 * target is kept under "target_uuid".
 */
public class NomadDashAbility extends ThematicAbility implements ITemporarilyActiveAbility {
    private static final String TARGET_KEY = "target_uuid";
    /**
     * Multiplies a unit vector, so the player moves 1.6 blocks per tick toward the target however
     * far away it is.
     */
    private static final double DASH_SPEED = 1.6;

    public NomadDashAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onActivate(class_1657 player, class_1799 armorStack) {
        if (player.method_37908().field_9236) return;
        class_1309 target = selectClosestTarget(player, range(player), 0, 1.5, true);
        if (target == null) {
            // Without an aimed-at target the closest one around will do.
            target = AbilityUtils.aoeTargets(player, range(player)).stream()
                    .min((a, b) -> Float.compare(player.method_5739(a), player.method_5739(b))).orElse(null);
        }
        // Neither search found anyone, so the dash ends before it starts and the cooldown still
        // begins.
        if (target == null) {
            onDeactivate(player, armorStack);
            return;
        }
        // The target is kept on the player, not in a field, so each player who shares this ability
        // instance has their own target.
        setTarget(player, target);
        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14706, class_3419.field_15248, 1.0f, 1.2f);
    }

    @Override
    public void onActiveTick(class_1657 player, class_1799 armorStack) {
        if (player.method_37908().field_9236) return;
        class_1297 target = getTarget(player);
        // getTarget may return null or a non-living entity, and the instanceof test rejects both.
        // The leash is half again the range: with a range of 10, the dash is dropped once the
        // target is more than 15 blocks away.
        if (!(target instanceof class_1309 living) || !living.method_5805() || player.method_5739(target) > range(player) * 1.5) {
            onDeactivate(player, armorStack);
            return;
        }
        // Target position minus player position, scaled to length 1. With the target 3 blocks due
        // east, this gives (1, 0, 0), and the next line turns it into a velocity of 1.6 east.
        class_243 direction = target.method_19538().method_1020(player.method_19538()).method_1029();
        player.method_18799(direction.method_1021(DASH_SPEED));
        // Flags the velocity change so it is sent to the client, which would otherwise keep moving
        // the player its own way.
        player.field_6037 = true;
        // The target's box is grown by one block on every side, so the strike lands once the
        // player is within about a block, not only on exact overlap.
        if (player.method_5829().method_994(target.method_5829().method_1014(1.0))) {
            // The damage source names the player as the attacker.
            living.method_5643(player.method_48923().method_48802(player), (float) damage(player));
            // Stagger for 40 ticks at amplifier 0.
            living.method_6092(new class_1293(ThematicStatusEffects.STAGGER, 40, 0));
            // 36 degrees each tick for 20 ticks is 720 degrees, two full turns.
            spin(living, 36f, 20);
            onDeactivate(player, armorStack);
        }
    }

    /**
     * Stops the dash and starts the cooldown; safe to call more than once.
     */
    @Override
    public void onDeactivate(class_1657 player, class_1799 armorStack) {
        // Vertical velocity is kept, so a dash that ends in the air falls normally instead of
        // hanging.
        player.method_18800(0, player.method_18798().field_1351, 0);
        player.field_6037 = true;
        setActive(player, cooldown(player), false);
        // Clearing the key means a later tick cannot pick up a stale target. Running this twice
        // does no harm.
        AbilityUtils.remove(player, TARGET_KEY);
    }

    /**
     * Turns the entity by degreesPerTick every tick for the given ticks (server side).
     */
    public void spin(class_1309 entity, float degreesPerTick, int ticks) {
        if (entity.method_37908().field_9236 || ticks <= 0) return;
        // The task is keyed by ability id and the entity's UUID, and it runs every tick (interval
        // 1) for the given number of ticks.
        ServerTimer.INSTANCE.scheduleDuration(getId() + ":spin:" + entity.method_5667(), 1, ticks, server -> {
            // An entity removed from the world is left alone for the rest of the task.
            if (entity.method_31481()) return;
            float yaw = entity.method_36454() + degreesPerTick;
            entity.method_36456(yaw);
            // A second rotation setter gets the same yaw, so the two stay in step while spinning.
            entity.method_5636(yaw);
            entity.field_6037 = true;
        });
    }

    @Override
    public @Nullable class_1297 getTarget(class_1309 livingEntity) {
        // Resolves the stored reference in the entity's own world. The result can be null, which
        // callers must handle.
        return AbilityUtils.getEntity(livingEntity, TARGET_KEY, livingEntity.method_37908());
    }

    @Override
    public void setTarget(class_1309 livingEntity, class_1309 target) {
        AbilityUtils.storeEntity(livingEntity, TARGET_KEY, target);
    }
}
