/*
 * Provides two area effects around a hit point. The first places amplifier() smoke-screen entities
 * and draws a ring of particles. The second draws a gas ring and puts nausea and slowness on
 * entities the attacker can hit. applyEffect uses only the smoke version, with radius() and
 * duration(); the tear-gas helper must be called directly.
 */
package bond.thematic.api.registries.armors.projectile;

import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.GadgetUtil;
import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.entity.living.SmokeScreenEntity;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;

public interface ISmokeEffect extends IEffectLike {

    /** Spawns {@code amplifier()} smoke screen entities at random points within {@code radius} of {@code pos}. */
    default void applySmokeEffect(class_1937 level, class_243 pos, class_1309 attacker,
                                   double radius, double duration) {
        if (level.field_9236) return;

        // amplifier() is re-evaluated on every pass and sets how many entities spawn. Zero or less
        // spawns none, but the particle ring still appears.
        for (int i = 0; i < amplifier(); i++) {
            SmokeScreenEntity smokeEntity = new SmokeScreenEntity(
                    ThematicEntities.SMOKE_SCREEN_ENTITY_ENTITY_TYPE, level);

            // A uniform angle combined with a uniform distance puts points anywhere in the disc,
            // with more of them near the centre. For angle π/2 and distance 2 the offset is x 0, z
            // 2. The height stays at the hit point's y.
            double angle = Math.random() * 2 * Math.PI;
            double distance = Math.random() * radius;
            double xOffset = Math.cos(angle) * distance;
            double zOffset = Math.sin(angle) * distance;
            smokeEntity.method_5814(pos.field_1352 + xOffset, pos.field_1351, pos.field_1350 + zOffset);

            // The attacker is handed to each entity before it is added to the world.
            smokeEntity.method_7432(attacker);
            level.method_8649(smokeEntity);
        }

        ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(level, pos,
                new CircleParticle(1.0f, (float) radius, 48, class_2398.field_17431));
    }

    /** Applies nausea and slowness to targets within a circle around {@code pos}. */
    default void applyTearGasEffect(class_1937 level, class_243 pos, class_1309 attacker,
                                     double radius, double duration) {
        // Particles are spawned before the client check, so both sides draw the ring while only
        // the server applies effects.
        ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(level, pos,
                new CircleParticle(1.0f, (float) radius, 48, ThematicParticleTypes.GREEN_GAS));
        if (level.field_9236) return;

        // The radius is truncated for the circle query, so 2.9 becomes 2. Each hittable target
        // gets nausea for half of duration (100 gives 50) at level 1 and slowness for the full
        // duration at level 2, both without particles.
        GadgetUtil.effectCircle(level, pos, (int) radius).forEach(target -> {
            if (attacker.thematic$canHit(target)) {
                target.method_6092(new class_1293(
                        class_1294.field_5916, (int) (duration / 2), 1, false, false));
                target.method_6092(new class_1293(
                        class_1294.field_5909, (int) duration, 2, false, false));
            }
        });
    }

    @Override
    default void applyEffect(class_1937 level, class_243 pos, class_1309 attacker, class_239 collision) {
        applySmokeEffect(level, pos, attacker, radius(), duration());
    }
}
