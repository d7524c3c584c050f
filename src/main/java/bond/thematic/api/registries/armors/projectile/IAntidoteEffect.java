/*
 * Applies an effect only on entity hits against a class_1309. It calls method_6012 and method_6025
 * with damage() on the target, gives players 10 and 1.0f through method_7585, then plays a sound
 * and spawns heart particles above the impact point.
 */
package bond.thematic.api.registries.armors.projectile;

import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.HeartParticle;
import bond.thematic.mod.sounds.ThematicSounds;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3419;
import net.minecraft.class_3966;

public interface IAntidoteEffect extends IEffectLike {
    @Override
    default void applyEffect(class_1937 world, class_243 pos, class_1309 attacker, class_239 hitResult) {
        // Block hits and non-living targets fall through with no effect.
        if (hitResult instanceof class_3966 entityHitResult && entityHitResult.method_17782() instanceof class_1309 livingEntity) {
            livingEntity.method_6012();
            // Uses damage(), which is 1 from IEffectLike unless the implementer overrides it.
            livingEntity.method_6025((float) damage());

            if (livingEntity instanceof class_1657 player){
                player.method_7344().method_7585(10, 1.0f);
            }
            //Play Particle and Sound
            world.method_45447(null, class_2338.method_49638(pos.method_1031(0, livingEntity.method_23320(), 0)), ThematicSounds.field_14709, class_3419.field_15248);
            // Both the sound and the particles are positioned by adding the target's method_23320
            // value to the impact y, not a height measured from the impact.
            ThematicParticleSystems.HEART_PARTICLE_SYSTEM.spawn(world, pos.method_1031(0, livingEntity.method_23320(), 0), new HeartParticle());
        }
    }
}
