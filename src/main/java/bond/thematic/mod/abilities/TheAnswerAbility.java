/*
 * An ultimate, timed area ability. Activation uses ITemporarilyActiveAbility's default press check
 * and spawns a large circle of particles at playerEntity. Each active tick hits every aoeTargets
 * entity within range() except those of type ANGRY_BAT_ENTITY. Each hit deals damage() and applies
 * field_5911 at amplifier(), plus STUN and QUESTIONING, all lasting a quarter of duration().
 * getEffectedStats reports UTILITY at 88.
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
import bond.thematic.mod.entity.ThematicEntities;

import java.util.HashMap;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class TheAnswerAbility extends ThematicAbility implements ITemporarilyActiveAbility {
    public TheAnswerAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // The explicit interface super call picks ITemporarilyActiveAbility's default over any
        // canPress inherited from ThematicAbility.
        return ITemporarilyActiveAbility.super.canPress(player, armorStack);
    }

    @Override
    public void onActivate(class_1657 playerEntity, class_1799 armorStack) {
        // The ring uses 4f, 12f, 256 and field_17431, much larger values than TailSweepAbility's
        // 1.0f, 2 and 15.
        ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(playerEntity.method_37908(), playerEntity.method_19538(), new CircleParticle(4f, 12f, 256, ThematicParticleTypes.field_17431));
    }

    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {
        AbilityUtils.aoeTargets(playerEntity, range(playerEntity)).forEach(entity -> {
            // Entities whose method_5864 is ANGRY_BAT_ENTITY are skipped entirely, taking neither
            // damage nor effects.
            if (entity.method_5864() != ThematicEntities.ANGRY_BAT_ENTITY) {
                entity.method_5643(entity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
                // duration() / 4 is computed in double before the cast, so 30 gives 7.5 and then
                // 7; these effects go through method_37222 with playerEntity as second argument,
                // unlike the method_6092 calls elsewhere.
                entity.method_37222(new class_1293(ThematicStatusEffects.field_5911, (int) (duration(playerEntity) / 4), (int) amplifier(playerEntity)), playerEntity);
                // STUN and QUESTIONING use the two-argument constructor, so unlike field_5911 they
                // pass no amplifier.
                entity.method_37222(new class_1293(ThematicStatusEffects.STUN, (int) (duration(playerEntity) / 4)), playerEntity);
                entity.method_37222(new class_1293(ThematicStatusEffects.QUESTIONING, (int) (duration(playerEntity) / 4)), playerEntity);
            }
        });
    }

    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        HashMap<Stat, Integer> stats = new HashMap<>();
        // UTILITY is the only entry, so the returned map always has exactly one stat.
        stats.put(Stats.UTILITY, 88);
        return stats;
    }

    @Override
    public boolean isUltimate() {
        return true;
    }
}
