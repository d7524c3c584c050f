/*
 * Damages, shocks and plays a sound at each living entity near an impact point that the attacker
 * may hit, then spawns a ring of shock particles of the same radius. applyEffect feeds the
 * projectile's own radius, duration and damage from IEffectLike into applyElectricEffect, and all
 * of the work runs on the server side only.
 */
package bond.thematic.api.registries.armors.projectile;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.GadgetUtil;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3417;

public interface IElectricEffect extends IEffectLike {

    default void applyElectricEffect(class_1937 world, class_243 pos, class_1309 attacker, double radius, double duration, double damage) {
        // Client worlds return at once, so damage, effects and particles are issued only from the
        // server.
        if (world.field_9236) return;

        // The radius is cut to an int, so a radius of 2.9 scans a circle of 2.
        GadgetUtil.effectCircle(world, pos, (int) radius).forEach((effectLiving) -> {
            if(!attacker.thematic$canHit(effectLiving))
                return;

            effectLiving.method_5643(effectLiving.method_48923().method_48812(attacker), (float) damage);

            // Duration is in ticks and truncated; the shock uses amplifier 1, is not ambient and
            // shows no effect particles.
            effectLiving.method_6092(new class_1293(ThematicStatusEffects.SHOCK, (int) duration, 1, false, false));
            effectLiving.method_5783(class_3417.field_14896, 1.0f, 1.0f);

        });

        ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(world, pos, new CircleParticle(1.5f, (float) radius, 64, ThematicParticleTypes.SHOCK_PARTICLE));
    }
    @Override
    default void applyEffect(class_1937 world, class_243 pos, class_1309 attacker, class_239 hitResult) {
        applyElectricEffect(world, pos, attacker, radius(), duration(), damage());
    }
}
