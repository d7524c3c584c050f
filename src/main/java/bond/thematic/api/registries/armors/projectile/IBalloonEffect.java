/*
 * Applies the field_5902 status effect to a living entity hit, plays a sound and spawns poof
 * particles. If the target also has field_5906, it starts a per-tick timer that strips GROUNDED
 * while both effects are present. A one-shot timer stops the per-tick timer once field_5906's
 * remaining duration has passed.
 */
package bond.thematic.api.registries.armors.projectile;

import bond.thematic.api.ability.ServerTimer;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.PoofParticle;
import bond.thematic.mod.sounds.ThematicSounds;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3419;
import net.minecraft.class_3966;

public interface IBalloonEffect extends IEffectLike {
    @Override
    default void applyEffect(class_1937 world, class_243 pos, class_1309 attacker, class_239 hitResult) {
        if (hitResult instanceof class_3966 entityHitResult && entityHitResult.method_17782() instanceof class_1309 livingEntity) {
            // duration() and amplifier() are truncated to int. The IEffectLike defaults are 100
            // and 1, and the attacker is passed as the effect's source.
            livingEntity.method_37222(
                new class_1293(ThematicStatusEffects.field_5902, (int) duration(), (int) amplifier()), attacker
            );
            //Play Particle and Sound
            world.method_45447(null, class_2338.method_49638(pos), ThematicSounds.field_14601, class_3419.field_15248);
            // The sound plays at the impact block, but the particles are raised by the target's
            // method_23320 value.
            ThematicParticleSystems.POOF_PARTICLE_SYSTEM.spawn(world, pos.method_1031(0, livingEntity.method_23320(), 0), new PoofParticle());
            
            // The timers are started only if field_5906 is already active when the hit lands.
            if (livingEntity.method_6112(ThematicStatusEffects.field_5906) != null){
                int duration = livingEntity.method_6112(ThematicStatusEffects.field_5906).method_5584();
                // The id combines method_5845 and method_5628, so each entity has its own timers.
                // Hitting the same entity again reuses the same ids.
                String timerId = livingEntity.method_5845() + "_levitate_" + livingEntity.method_5628();
                // Runs once after the field_5906 duration read at hit time, then cancels the
                // repeating task by id.
                ServerTimer.INSTANCE.schedule(timerId + "_cancel", duration, server -> {
                    ServerTimer.INSTANCE.cancel(timerId);
                });
                // Runs every tick and removes GROUNDED only while the target passes method_5805
                // and holds both field_5906 and GROUNDED.
                ServerTimer.INSTANCE.scheduleRepeating(timerId, 1, server -> {
                    if (livingEntity.method_5805() && livingEntity.method_6059(ThematicStatusEffects.field_5906) && livingEntity.method_6059(ThematicStatusEffects.GROUNDED)) {
                        livingEntity.method_6016(ThematicStatusEffects.GROUNDED);
                    }
                });
            }
        }
    }
}
