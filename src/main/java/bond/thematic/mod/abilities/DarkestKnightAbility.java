/*
 * Extends BatswarmAbility so that a press off cooldown spawns a green-gas circle of radius
 * range(player) around the presser. It then gives every living entity in that area, other than the
 * presser, a LAUGHING class_1293, and after that hands the press to BatswarmAbility.onPress. It
 * also declares its stat bonuses and reports itself as an ultimate.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;

import java.util.HashMap;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class DarkestKnightAbility extends BatswarmAbility {
    public DarkestKnightAbility(String abilityId) {
        super(abilityId);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // While on cooldown the whole press is ignored, including the parent's behaviour, which is
        // reached only after the effects are applied.
        if (getCooldown(playerEntity) <= 0) {
            ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(playerEntity.method_37908(), playerEntity.method_19538(), new CircleParticle(4f, (float) range(playerEntity), 256, ThematicParticleTypes.GREEN_GAS));

            List<class_1309> targets = AbilityUtils.aoeTargets(playerEntity, range(playerEntity));
            for (class_1309 target : targets) {
                // The presser is skipped in case aoeTargets returns it, so the user never gets the
                // effect.
                if (target == playerEntity) {
                    continue;
                }
                // The second argument, 2, is fixed; only the length scales, through
                // duration(playerEntity) truncated to int.
                target.method_6092(new class_1293(ThematicStatusEffects.LAUGHING, (int) duration(playerEntity), 2));
            }
            super.onPress(playerEntity, armorStack);
        }
    }

    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        // A new map is built on every call, so a caller can change the returned map without
        // affecting later calls.
        HashMap<Stat, Integer> stats = new HashMap<>();
        stats.put(Stats.ATTACK, 20);
        stats.put(Stats.DEFENSE, 5);
        stats.put(Stats.UTILITY, 10);
        return stats;
    }

    @Override
    public boolean isUltimate() {
        return true;
    }
}
