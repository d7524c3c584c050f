/*
 * Sets hittable living entities around an impact point on fire and draws a ring of particles of
 * the same radius, on the server only. applyEffect passes radius() and duration(), so duration
 * here means the burn time.
 */
package bond.thematic.api.registries.armors.projectile;

import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.GadgetUtil;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;

public interface IIncendiaryEffect extends IEffectLike {

    default void applyIncendiaryEffect(class_1937 world, class_243 pos, class_1309 attacker, double radius, double fireDuration) {
        if (world.field_9236) return;

        GadgetUtil.effectCircle(world, pos, (int) radius).forEach((effectLiving) -> {
            if(!attacker.thematic$canHit(effectLiving))
                return;
            // fireDuration is truncated and passed as the burn time, e.g. 4.7 becomes 4.
            effectLiving.method_5639((int) fireDuration);
        });

        ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(world, pos, new CircleParticle(2f, (float) radius, 24, ThematicParticleTypes.field_27783));
    }

    @Override
    default void applyEffect(class_1937 world, class_243 pos, class_1309 attacker, class_239 hitResult) {
        applyIncendiaryEffect(world, pos, attacker, radius(), duration());
    }
}
