/*
 * Calls up a storm ultimate: on activation the server world is set to rain and thunder with
 * Integer.MAX_VALUE as the weather duration, and on deactivation to clear skies for the same
 * length. Each active tick on the server puts out the player if burning and spawns two
 * LightningStunEntity strikes owned by the player at random spots around them, each dealing the
 * ability's damage. While the ability holds, the player is immune to stun, and getEffectedStats
 * lists boosts to attack, defense and utility.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.mod.entity.living.LightningStunEntity;

import java.util.HashMap;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

public class RoaringSeasAbility extends ThematicAbility implements ITemporarilyActiveAbility {
    public RoaringSeasAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onActivate(class_1657 playerEntity, class_1799 itemStack) {
        if (playerEntity.method_37908() instanceof class_3218 world) {
            // A zero clear time plus rain and thunder set to Integer.MAX_VALUE leaves the storm
            // running until onDeactivate replaces it.
            world.method_27910(0, Integer.MAX_VALUE, true, true);
        }
    }

    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 itemStack) {
        if (playerEntity.method_37908() instanceof class_3218 world) {
            // Fire on the player is put out every active tick, so the player cannot keep burning
            // during the storm.
            if (playerEntity.method_5809()) playerEntity.method_5646();

            for (int i = 0; i < 2; i++) {
                LightningStunEntity lightningEntity = new LightningStunEntity(world);
                lightningEntity.setOwner(playerEntity);
                lightningEntity.setDamage((float) damage(playerEntity));

                double range = range(playerEntity);
                // Each offset lies in [-range/2, range/2); with a range of 10 a strike falls up to
                // 5 blocks from the player on X and Z, at the player's own height.
                double randomX = playerEntity.method_6051().method_43058() * range - range / 2;
                double randomZ = playerEntity.method_6051().method_43058() * range - range / 2;

                lightningEntity.method_30634(
                        playerEntity.method_23317() + randomX,
                        playerEntity.method_23318(),
                        playerEntity.method_23321() + randomZ
                );

                world.method_8649(lightningEntity);
            }
        }
    }

    @Override
    public void onDeactivate(class_1657 playerEntity, class_1799 itemStack) {
        if (playerEntity.method_37908() instanceof class_3218 world) {
            // The weather is switched to clear for Integer.MAX_VALUE rather than back to its state
            // before activation.
            world.method_27910(Integer.MAX_VALUE, 0, false, false);
        }
    }

    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        // A fresh map is built on every call, holding attack 20, defense 80 and utility 40.
        HashMap<Stat, Integer> stats = new HashMap<>();

        stats.put(Stats.ATTACK, 20);
        stats.put(Stats.DEFENSE, 80);
        stats.put(Stats.UTILITY, 40);

        return stats;
    }

    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        return true;
    }

    @Override
    public boolean isUltimate() {
        return true;
    }
}
