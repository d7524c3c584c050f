/*
 * Runs an ultimate, temporarily active ability. On each active tick it draws a green-gas particle
 * circle around the player. It then gives every area target four status effects and damages it.
 * Each effect lasts getTickInterval plus 40 ticks, which is 60 with the fixed interval of 20.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;

import java.util.HashMap;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class LaughingGasAbility extends ThematicAbility implements ITemporarilyActiveAbility {

    public LaughingGasAbility(String id, IAbilityLike.AbilityType type) {
        super(id, type);
    }

    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 stack) {
        applyLingeringAOE(playerEntity);
    }

    private void applyLingeringAOE(class_1657 playerEntity) {
        // Worked value: 20 + 40 = 60 ticks. Changing getTickInterval shifts every effect's length
        // by the same amount.
        int lingerDuration = getTickInterval(playerEntity) + 40;
        
        ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(
            playerEntity.method_37908(), playerEntity.method_19538(),
            new CircleParticle(4.0f, (float) range(playerEntity), 64, ThematicParticleTypes.GREEN_GAS)
        );
        
        // range(playerEntity) sizes both the particle circle and the target search, so the two
        // match while the range stays the same within a tick.
        for (var target : AbilityUtils.aoeTargets(playerEntity, range(playerEntity))) {
            // Only the stun takes the stat-driven amplifier, truncated to int. The other three
            // effects use fixed amplifiers of 1, 3 and 1.
            target.method_6092(new class_1293(ThematicStatusEffects.STUN, lingerDuration, (int)amplifier(playerEntity), false, false));
            target.method_6092(new class_1293(ThematicStatusEffects.field_38092, lingerDuration, 1, false, false));
            target.method_6092(new class_1293(class_1294.field_5909, lingerDuration, 3, false, false));
            // This is the only effect built with true as its last flag.
            target.method_6092(new class_1293(ThematicStatusEffects.LAUGHING, lingerDuration, 1, false, true));
            // Damage is dealt after the effects, so each target already carries them when it is
            // hit.
            target.method_5643(playerEntity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
        }
    }

    @Override
    public int getTickInterval(@NotNull class_1657 playerEntity) {
        return 20;
    }

    /**
     * A new map is built on every call, so a caller that edits it does not change later results.
     */
    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        HashMap<Stat, Integer> stats = new HashMap<>();
        stats.put(Stats.ATTACK, 20);
        stats.put(Stats.DEFENSE, 5);
        stats.put(Stats.UTILITY, 10);
        return stats;
    }

    /**
     * Returns true for any entity and ignores the argument.
     */
    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        return true;
    }

    @Override
    public boolean isUltimate() {
        return true;
    }
    
}
