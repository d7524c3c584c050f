/*
 * Active phase of a ForceRunAbility. onActivate gives the player two ThematicStatusEffects lasting
 * duration(player). Each active tick where field_9236 is false sets player flags, lights fire at
 * or below the player's feet where griefing is allowed and, when method_24828 holds, damages and
 * knocks back entities in an area offset along the look direction. If anything other than the
 * player is within range, it is set alight and damaged, and the dash ends at once through
 * onDeactivate, which stops the player, starts the cooldown and removes both effects.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3965;

import org.jetbrains.annotations.NotNull;

public class DemonDashAbility extends ForceRunAbility implements ITemporarilyActiveAbility {
    public DemonDashAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onActiveTick(class_1657 player, class_1799 armorStack) {
        // World changes and damage happen only where field_9236 is false.
        if (player.method_37908().field_9236) {
            return;
        }
        player.method_5728(true);
        player.method_33572(false);
        player.method_20803(0);
        if (player.method_24828()) {
            class_2338 firePos = player.method_24515();
            // When method_22347 holds at the feet, the block below is used instead.
            if (player.method_37908().method_22347(firePos)) {
                firePos = firePos.method_10074();
            }
            if (ThematicHelper.canGrief(player, firePos, false)) {
                class_2680 fireBlock = class_2246.field_10036.method_9564();
                // igniteBlock gets a hit result built from the block position and method_5735;
                // then the position above is tried for a plain fire block, again only where
                // canGrief allows and method_26215 holds.
                ThematicHelper.igniteBlock(player, firePos, new class_3965(class_243.method_24954(firePos), player.method_5735(), firePos, false), player.method_37908());
                firePos = firePos.method_10084();
                if (ThematicHelper.canGrief(player, firePos, false) && player.method_37908().method_8320(firePos).method_26215()) {
                    player.method_37908().method_8652(firePos, fireBlock, 2);
                }
            }
            // The extra arguments are direction X times range, then range, then direction Z times
            // range; looking along +X with a range of 5 gives 5, 5, 0.
            double directionX = player.method_5720().field_1352;
            double directionZ = player.method_5720().field_1350;
            AbilityUtils.aoeTargets(
                player, directionX * range(player),
                range(player),
                directionZ * range(player)).forEach(entity -> {
                    // Each hit entity is damaged and has the look direction times range, plus 0.5
                    // upward, added to its velocity; with a range of 5 along +X that adds (5, 0.5,
                    // 0).
                    entity.method_5643(entity.method_48923().method_48802(player), (float) damage(player));
                    entity.method_18799(entity.method_18798().method_1031(directionX * range(player), 0.5, directionZ * range(player)));
                    entity.method_20803((int) duration(player));
                    entity.field_6007 = true;
                    entity.field_6037 = true;
                });
        }
        // This check runs on every active tick, whether or not method_24828 holds, and the player
        // is removed first so the user alone does not end the dash.
        List<class_1309> targets = AbilityUtils.aoeTargets(player, range(player));
        targets.remove(player);
        if (!targets.isEmpty()) {
            for (class_1309 target : targets) {
                target.method_5639(2);
                target.method_5643(player.method_48923().method_48802(player), (float) damage(player));
            }
            // Any nearby target ends the dash immediately, and the stack from
            // method_6118(field_6174) is passed instead of this tick's armorStack.
            onDeactivate(player, player.method_6118(class_1304.field_6174));
        }
    }

    @Override
    public void onActivate(class_1657 player, class_1799 armorStack) {
        // Levels 10 and 0 are used, each with three false flags; both effects last
        // duration(player) unless onDeactivate removes them earlier.
        player.method_6092(new class_1293(ThematicStatusEffects.field_5904, (int) duration(player), 10, false, false, false));
        player.method_6092(new class_1293(ThematicStatusEffects.field_5918, (int) duration(player), 0, false, false, false));

    }

    @Override
    public void onDeactivate(class_1657 player, class_1799 armorStack) {
        // Velocity is set to field_1353, and the same two flags are set as after the knockback
        // above.
        player.method_18799(class_243.field_1353);
        player.field_6007 = true;
        player.field_6037 = true;
        // setActive is given cooldown(player) and false, the same call DeathStareAbility makes
        // when its meter fills.
        setActive(player, (int) cooldown(player), false);

        if (player.method_6059(ThematicStatusEffects.field_5904)) {
            player.method_6016(ThematicStatusEffects.field_5904);
        }

        if (player.method_6059(ThematicStatusEffects.field_5918)) {
            player.method_6016(ThematicStatusEffects.field_5918);
        }
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Pressing depends only on the cooldown, not on whether a dash is already running.
        return getCooldown(player) <= 0;
    }

}
