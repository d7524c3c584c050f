/*
 * Hold ability built on IMeteredAbility. The strings returned here name the stored percentage and
 * target UUID and label the meter's bar. isConditionMet lets the meter count only while the target
 * looks at the player, checked by isTargetLookingAtPlayer with 25. When the meter fills,
 * applyFullMeterEffects resets the percentage, starts the cooldown and, for a living target, plays
 * a sound, spawns a stalk particle, debuffs the target and buffs the player.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IMeteredAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.PositionParticle;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;

import org.jetbrains.annotations.NotNull;

public class DeathStareAbility extends ThematicAbility implements IMeteredAbility {
    public DeathStareAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.HOLD);
    }

    @Override
    public String getPercentageKey() {
        return "deathStarePercentage";
    }

    @Override
    public String getTargetUuidKey() {
        return "deathStaredEntityUuid";
    }

    @Override
    public class_2561 getConditionFailedText() {
        return class_2561.method_30163("Target not looking at you");
    }

    @Override
    public class_2561 getBarDisplayingText(String targetName) {
        return class_2561.method_30163("Staring: " + targetName);
    }

    @Override
    public class_2561 getNewTargetText(String targetName) {
        return class_2561.method_30163("Target: " + targetName + " (New)");
    }

    @Override
    public class_2561 getLostTargetText() {
        return class_2561.method_30163("Staring: Lost target");
    }

    @Override
    public class_2561 getNoTargetText() {
        return class_2561.method_30163("No Target");
    }

    @Override
    public boolean isConditionMet(class_1657 player, class_1297 target) {
        // The condition depends only on the target's gaze toward the player, with 25 passed to
        // isTargetLookingAtPlayer.
        return isTargetLookingAtPlayer(player, target, 25);
    }

    @Override
    public void applyFullMeterEffects(class_1657 player, class_1297 target) {
        // The reset and the cooldown come first and run even when the target is not a class_1309,
        // so a full meter ends the stare either way.
        setPercentage(player, 0);
        setActive(player, (int) cooldown(player), false);

        if (target instanceof class_1309 livingTarget) { // Type safety
            class_1937 world = target.method_37908();

            // Audio/Visual effects
            livingTarget.method_5783(class_3417.field_14627, 1f, 0.7f);
            // The particle system is null-checked, so the sound and the effects still apply when
            // it is null.
            if (ThematicParticleSystems.STALK_SYSTEM != null) {
                ThematicParticleSystems.STALK_SYSTEM.spawn(world, livingTarget.method_19538(),
                        new PositionParticle(livingTarget.method_23317(), livingTarget.method_23318(), livingTarget.method_23321()));
            }

            // Apply effects to target and player
            applyTargetEffects(livingTarget, player);
            applyPlayerEffects(player);

        }
    }

    private void applyTargetEffects(class_1309 target, class_1657 player) {
        // The cast binds before the multiply, so a duration of 100.7 gives dur = 100 * 3 = 300,
        // and an amplifier of 1.5 gives amp = 1.
        int amp = (int) amplifier(player);
        int dur = (int) duration(player) * 3;

        // Debuffs lasting the base duration
        target.method_6092(new class_1293(class_1294.field_5909, (int) duration(player), 4));
        // Four of these effects use a fixed level of 4 and one uses 1; only their length follows
        // duration(player).
        target.method_6092(new class_1293(ThematicStatusEffects.CONFUSION, (int) duration(player), 4));
        target.method_6092(new class_1293(class_1294.field_5903, (int) duration(player), 4));
        target.method_6092(new class_1293(class_1294.field_5916, (int) duration(player), 4));
        target.method_6092(new class_1293(class_1294.field_5920, (int) duration(player), 1));

        // Longer-lasting debuffs and a short stun
        target.method_6092(new class_1293(class_1294.field_5911, dur, amp));
        target.method_6092(new class_1293(ThematicStatusEffects.field_5912, dur, 1));
        // The stun length is a fixed 60 and does not depend on the player's stats.
        target.method_6092(new class_1293(ThematicStatusEffects.STUN, 60, 0));
    }
    /**
     * The player gets one class_1293 with the un-tripled duration and the same amp as the target's
     * longer debuffs.
     */
    private void applyPlayerEffects(class_1657 player) {
        int amp = (int) amplifier(player);
        int dur = (int) duration(player);

        // Buff the player
        player.method_6092(new class_1293(class_1294.field_5910, dur, amp));
    }

    @Override
    public int getTickInterval(@NotNull class_1657 player) {
        // Returns 2 in every state, unlike the abilities here that shorten their interval while
        // active.
        return 2;
    }
}
