/*
 * Pressing starts the timed active phase of ITemporarilyActiveAbility and plays the fist_fury
 * animation, on the server only. While the phase lasts, each active tick may punch the closest
 * entity that punchTarget finds in front of the wearer. Each punch deals damage, pushes the target
 * and spawns particles. Separately, the attack-cooldown callback checks the same active flag to
 * lift the wearer's cooldown.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.AttackCooldownCallback;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

import org.jetbrains.annotations.NotNull;

/**
 * A flurry of punches: while active, every PUNCH_INTERVAL ticks the wearer swings a fist
 * (alternating hands) at the nearest target in front of them, and their own attacks never wait
 * for the attack cooldown.
 */
public class FistFuryAbility extends ThematicAbility implements ITemporarilyActiveAbility {
    /**
     * At 20 ticks a second, an interval of 2 lands up to ten punches per second.
     */
    private static final int PUNCH_INTERVAL = 2;
    private static final double PUNCH_REACH = 3.5;

    public FistFuryAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void serverEvents() {
        super.serverEvents();
        AttackCooldownCallback.EVENT.register((armor, armorStack, player, baseTime) -> {
            // The override applies only if the worn armor carries this ability and it is active;
            // in every other case the callback returns null.
            if (armor != null && armor.getAbility(getId()) != null && AbilityUtils.isActive(player, getId())) {
                return new AttackCooldownCallback.AttackCooldown(true, 1.0f);
            }
            return null;
        });
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        if (playerEntity.method_37908().field_9236 || !canPress(playerEntity, armorStack)) return;
        ITemporarilyActiveAbility.super.onPress(playerEntity, armorStack);
        AbilityUtils.triggerAnimation(playerEntity, "fist_fury");
    }

    @Override
    public void onActiveTick(class_1657 player, class_1799 armorStack) {
        if (player.method_37908().field_9236 || player.field_6012 % PUNCH_INTERVAL != 0) return;
        class_1309 target = punchTarget(player);
        if (target == null) return;
        // The hand alternates by halved age: age 4 gives 2, even, so the main hand swings; age 6
        // gives 3, odd, so the off hand swings.
        player.method_23667((player.field_6012 / PUNCH_INTERVAL) % 2 == 0 ? class_1268.field_5808 : class_1268.field_5810, true);
        // Each punch deals a quarter of the ability damage, so damage 8 gives 2 per punch.
        target.method_5643(player.method_48923().method_48802(player), (float) (damage(player) / 4));
        // The push is 0.15 horizontally away from the wearer plus 0.05 upward; marking the
        // velocity changed sends this motion to clients.
        class_243 push = target.method_19538().method_1020(player.method_19538()).method_1029().method_1021(0.15);
        target.method_5762(push.field_1352, 0.05, push.field_1350);
        target.field_6037 = true;
        if (player.method_37908() instanceof class_3218 world) {
            world.method_14199(class_2398.field_11205, target.method_23317(), target.method_23323(0.6), target.method_23321(), 4, 0.2, 0.2, 0.2, 0.1);
        }
    }

    /**
     * The closest hittable entity within reach that lies in front of the wearer.
     */
    private class_1309 punchTarget(class_1657 player) {
        class_243 look = player.method_5720();
        class_1309 best = null;
        double bestDistance = Double.MAX_VALUE;
        for (class_1309 candidate : AbilityUtils.aoeTargets(player, PUNCH_REACH)) {
            class_243 to = candidate.method_19538().method_1020(player.method_19538());
            double distance = to.method_1033();
            // Beyond 0.5 blocks, a candidate whose direction has a dot product below 0.3 with the
            // look vector (about 72 degrees off) is skipped.
            if (distance > PUNCH_REACH || (distance > 0.5 && to.method_1029().method_1026(look) < 0.3)) continue;
            if (distance < bestDistance) {
                best = candidate;
                bestDistance = distance;
            }
        }
        return best;
    }
}
