/*
 * Works as a hold-type metered ability: the shared IMeteredAbility logic drives the meter through
 * onTick, and this class supplies the storage keys, HUD texts, the condition that is checked, and
 * the payoff. isConditionMet passes only while isTargetLookingAtPlayer reports false for the 45.0
 * threshold. When the meter completes, applyFullMeterEffects clears the stored percentage and
 * starts the cooldown. For a living target it also plays a sound, spawns particles, debuffs the
 * target and buffs the player.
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
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;

import org.jetbrains.annotations.NotNull;

/**
 * Stalk Ability
 * 
 * While held, fills a meter as long as the target is not looking at the player.
 * Once full, the target is weakened, the player is empowered and the ability
 * goes on cooldown.
 */
public class StalkAbility extends ThematicAbility implements IMeteredAbility {
    public StalkAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.HOLD);
    }

    @Override
    public String getPercentageKey() {
        // Both key strings name where the metered logic keeps this ability's progress and current
        // target, and both are read back through these getters, so renaming one changes which
        // stored value is found.
        return "stalkPercentage";
    }

    @Override
    public String getTargetUuidKey() {
        return "stalkedEntityUuid";
    }

    @Override
    public class_2561 getConditionFailedText() {
        return class_2561.method_30163("Cannot stalk");
    }

    @Override
    public class_2561 getBarDisplayingText(String targetName) {
        return class_2561.method_30163("Stalking: " + targetName);
    }

    @Override
    public class_2561 getNewTargetText(String targetName) {
        return class_2561.method_30163("Target: " + targetName + " (New)");
    }

    @Override
    public class_2561 getLostTargetText() {
        return class_2561.method_30163("Stalking: Lost target");
    }

    @Override
    public class_2561 getNoTargetText() {
        return class_2561.method_30163("No Target");
    }

    @Override
    public boolean isConditionMet(class_1657 player, class_1297 target) {
        // The condition is the negation of the look check, so the meter's condition fails exactly
        // when the target is looking at the player within the 45.0 threshold.
        return !isTargetLookingAtPlayer(player, target, 45.0);
    }

    @Override
    public void applyFullMeterEffects(class_1657 player, class_1297 target) {
        // The reset and the cooldown come before the instanceof check, so a non-living target
        // still ends the cycle and uses up the cooldown without receiving any effects.
        setPercentage(player, 0);
        setActive(player, cooldown(player), false);
        if (target instanceof class_1309 livingTarget) {
            class_1937 world = target.method_37908();
            livingTarget.method_5783(class_3417.field_14967, 1.0F, 0.5F);
            // Particles are skipped when the registry field is null, while the sound before this
            // and the effects after it still apply.
            if (ThematicParticleSystems.STALK_SYSTEM != null) {
                ThematicParticleSystems.STALK_SYSTEM.spawn(world, livingTarget.method_19538(),
                        new PositionParticle(
                                livingTarget.method_23317(),
                                livingTarget.method_23318(),
                                livingTarget.method_23321()
                        ));
            }
            applyTargetEffects(livingTarget, player);
            applyPlayerEffects(player);
        }
    }

    private void applyTargetEffects(class_1309 target, class_1657 player) {
        // The amplifier is amplifier(player) truncated to int. Three effects last the fixed 900
        // ticks, one lasts dur / 3 = 300 ticks at amplifier 0, and two are short fixed ones of 40
        // and 30 ticks.
        int amp = (int) amplifier(player);
        int dur = 900;
        target.method_6092(new class_1293(class_1294.field_5909, dur, amp));
        target.method_6092(new class_1293(class_1294.field_5911, dur, amp));
        target.method_6092(new class_1293(class_1294.field_5920, dur / 3, 0));
        target.method_6092(new class_1293(ThematicStatusEffects.STUN, 40, 1));
        target.method_6092(new class_1293(ThematicStatusEffects.CRIPPLE, 30, 0));
        target.method_6092(new class_1293(ThematicStatusEffects.field_5912, dur, 1));
    }

    private void applyPlayerEffects(class_1657 player) {
        int amp = (int) amplifier(player);
        int dur = 900;
        player.method_6092(new class_1293(class_1294.field_5910, dur, amp));
        // Unlike the other two player effects, this one takes its length from duration(player)
        // instead of the fixed 900 ticks.
        player.method_6092(new class_1293(class_1294.field_5905, (int) duration(player), (int) amplifier(player)));
        player.method_6092(new class_1293(class_1294.field_5924, dur, 1));
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        IMeteredAbility.super.onTick(playerEntity, armorStack, tickCooldown);
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Ticking, and with it the meter logic in onTick, runs only while method_5805 is true and
        // method_7325 is false for the player.
        return player.method_5805() && !player.method_7325();
    }
}
