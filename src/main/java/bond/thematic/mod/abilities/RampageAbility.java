/*
 * A temporarily active ability that, while active, drives the player forward each tick at a fixed
 * horizontal speed and leaves a particle trail. It hits each nearby living entity once per
 * activation with damage, a stun, a small random nudge, particles and a sound. onActivate starts
 * the chargerun animation and adds a step-height scale; onDeactivate undoes both and clears the
 * per-target hit flags. Each flag is stored on the target under RAMPAGE_HIT_KEY plus the player's
 * method_5845, so charges by different players track their hits separately.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ScaleTypeInstance;
import bond.thematic.api.util.ThematicHelper;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import virtuoel.pehkui.api.ScaleTypes;

public class RampageAbility extends ThematicAbility implements ITemporarilyActiveAbility {
    private static final double CHARGE_SPEED = 1.2;
    private static final String RAMPAGE_HIT_KEY = "RampageHit";

    public RampageAbility(String id, IAbilityLike.AbilityType type) {
        super(id, type);
    }

    @Override
    public void onActivate(class_1657 playerEntity, class_1799 armorStack) {
        AbilityUtils.triggerAnimation(playerEntity, "chargerun");

        ThematicHelper.addTemporaryScale(playerEntity, "step_height_" + getId(), new ScaleTypeInstance(ScaleTypes.STEP_HEIGHT, 1.0f));
    }

    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {
        // The full vector from method_5828 is normalised and scaled to 1.2 before only X and Z are
        // taken, so any vertical part lowers the horizontal speed; the vertical velocity is kept
        // as it was.
        class_243 forward = playerEntity.method_5828(1.0f).method_1029().method_1021(CHARGE_SPEED);
        playerEntity.method_18800(forward.field_1352, playerEntity.method_18798().field_1351, forward.field_1350);

        playerEntity.field_6037 = true;

        spawnTrail(playerEntity);

        class_3218 world = (class_3218) playerEntity.method_37908();
        List<class_1309> nearby = AbilityUtils.aoeTargets(playerEntity, range(playerEntity));

        for (class_1309 target : nearby) {
            // Skips targets already flagged for this player, so each is hit at most once until
            // onDeactivate clears the flag.
            if (AbilityUtils.getBoolean(target, RAMPAGE_HIT_KEY + playerEntity.method_5845())) continue;
            AbilityUtils.storeBoolean(target, RAMPAGE_HIT_KEY + playerEntity.method_5845(), true);
            target.method_5643(world.method_48963().method_48802(playerEntity), (float) damage(playerEntity));
            // The cast applies before the division, so the stun lasts a third of the truncated
            // duration: 100.0 gives 33, and 50.9 gives 16.
            target.method_6092(new class_1293(ThematicStatusEffects.STUN, (int) duration(playerEntity) / 3, (int) amplifier(playerEntity)));
            // The nudge adds a random X and Z from -0.05 up to 0.05, plus 0.1 upward.
            target.method_5762(playerEntity.method_6051().method_43058() * 0.1 - 0.05, 0.1, playerEntity.method_6051().method_43058() * 0.1 - 0.05);
            target.field_6007 = true;
            target.field_6037 = true;
            spawnHitVFX(world, target);
            world.method_8396(null, target.method_24515(), class_3417.field_14803, class_3419.field_15248, 1, 1);
        }
    }

    @Override
    public void onDeactivate(class_1657 playerEntity, class_1799 armorStack) {
        AbilityUtils.stopAnimation(playerEntity, "chargerun");

        ThematicHelper.removeTemporaryScale(playerEntity, "step_height_" + getId());

        // Clears flags within eight times the range to reach targets the charge has passed; a
        // flagged target beyond that radius keeps its flag.
        List<class_1309> nearby = AbilityUtils.aoeTargets(playerEntity, range(playerEntity) * 8);
        for (class_1309 target : nearby) {
            if(AbilityUtils.getBoolean(target, RAMPAGE_HIT_KEY + playerEntity.method_5845())){
                AbilityUtils.storeBoolean(target, RAMPAGE_HIT_KEY + playerEntity.method_5845(), false);
            }
        }
    }

    private void spawnTrail(class_1657 player) {
        if (player.method_37908() instanceof class_3218 world) {
            class_243 pos = player.method_19538();
            // Six particles half a block above the player's position, spread 0.3, 0.2 and 0.3,
            // with speed 0.02.
            world.method_14199(class_2398.field_11204,
                    pos.field_1352, pos.field_1351 + 0.5, pos.field_1350,
                    6, 0.3, 0.2, 0.3, 0.02);
        }
    }

    private void spawnHitVFX(class_3218 world, class_1309 target) {
        class_243 pos = target.method_19538();
        // Six particles half a block above the target, spread 0.3 on each axis, with speed 0.1.
        world.method_14199(class_2398.field_11236,
                pos.field_1352, pos.field_1351 + 0.5, pos.field_1350,
                6, 0.3, 0.3, 0.3, 0.1);
    }
}
