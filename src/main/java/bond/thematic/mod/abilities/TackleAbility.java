/*
 * A pressable dash-and-hit ability. onPress plays the tackle animation, starts the cooldown and
 * adds a scaled copy of playerEntity's method_5720 vector to its velocity. It then schedules a
 * task that runs 190 milliseconds later. That task plays a sound at the player's position and, for
 * each aoeTargets entity within range(), deals damage(), calls method_18800 with zeros and applies
 * STAGGER and CRIPPLE for duration().
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.sounds.ThematicSounds;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

public class TackleAbility extends ThematicAbility implements IPressableAbility {
    public TackleAbility(String abilityId, IAbilityLike.AbilityType type) {
        // The type argument is ignored and PRESS is always used.
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        AbilityUtils.triggerAnimation(playerEntity, "tackle");
        // The cooldown is set before the push and the delayed hit, so while it stays positive,
        // canPress refuses a second press during the 190 ms window.
        AbilityUtils.setCooldown(playerEntity, cooldown(playerEntity), this.getId());

        double directionX = playerEntity.method_5720().field_1352;
        double directionZ = playerEntity.method_5720().field_1350;
        double directionY = playerEntity.method_5720().field_1351;
        // The vector is added to the current velocity, scaled by 1.85 horizontally and 2.25
        // vertically; a direction of (0, 0.2, 1) adds (0, 0.45, 1.85).
        playerEntity.method_18799(playerEntity.method_18798().method_1031(directionX * 1.85f, directionY * 2.25, directionZ * 1.85f));
        playerEntity.field_6007 = true;
        playerEntity.field_6037 = true;

        // The lambda captures playerEntity and calls range(), damage() and duration() inside, so
        // those values are read when the task runs, not at press time.
        this.scheduleTaskMilliseconds("aoe", 190, server -> {
            playerEntity.method_37908().method_8396(null, playerEntity.method_24515(), ThematicSounds.field_21076, class_3419.field_15248, 1.0f, 1.0f);
            List<class_1309> targets = AbilityUtils.aoeTargets(playerEntity, range(playerEntity));
            targets.forEach(target -> {
                target.method_5643(target.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
                target.method_18800(0.0, 0.0, 0.0);
                // STAGGER uses amplifier 3 with the last flag true, while CRIPPLE uses the
                // three-argument constructor at amplifier 0; both take the same (int) duration().
                target.method_6092(new class_1293(ThematicStatusEffects.STAGGER, (int) duration(playerEntity), 3, false, false, true));
                target.method_6092(new class_1293(ThematicStatusEffects.CRIPPLE, (int) duration(playerEntity), 0));
                target.field_6007 = true;
                target.field_6037 = true;
            });
        });
    }
}
