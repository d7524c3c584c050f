/*
 * On an entity hit, makes the struck living entity bleed and become confused, and starts a
 * repeated pull that drags it toward the attacker while a beam is drawn between them. The pull is
 * a repeating ServerTimer task keyed by attacker and target. A second one-shot task, scheduled
 * with a delay of 10, cancels it, so the pull ends then unless one of its own checks stops it
 * sooner.
 */
package bond.thematic.api.registries.armors.projectile;

import bond.thematic.api.ability.ServerTimer;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.PositionParticle;
import bond.thematic.mod.sounds.ThematicSounds;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3419;
import net.minecraft.class_3966;

public interface IHarpoonEffect extends IEffectLike{


    @Override
    default void applyEffect(class_1937 world, class_243 pos, class_1309 attacker, class_239 hitResult) {
        // Block hits and non-living targets get nothing, because the pull needs a living target.
        if(!(hitResult instanceof class_3966 entityHitResult)) return;
        if(!(entityHitResult.method_17782() instanceof class_1309 livingEntity)) return;

        if (livingEntity == attacker) return;

        // The sound plays at the impact point raised by the target's eye height.
        world.method_45447(null, class_2338.method_49638(pos.method_1031(0, livingEntity.method_23320(), 0)), ThematicSounds.field_14927, class_3419.field_15248);

        livingEntity.method_37222(new class_1293(ThematicStatusEffects.BLEED, (int) duration(), (int) amplifier()), attacker);
        livingEntity.method_37222(new class_1293(ThematicStatusEffects.CONFUSION, (int) duration(), (int) amplifier()), attacker);

        final String previousId = attacker.method_5845() + "_harpoon_pull_" + livingEntity.method_5628();
        ServerTimer.INSTANCE.scheduleRepeating(previousId, 1L, (l) -> {

            // The pull stops as soon as either side dies.
            if(!attacker.method_5805() || !livingEntity.method_5805()) {
                ServerTimer.INSTANCE.cancel(previousId);
                return;
            }

            double distance = attacker.method_5739(livingEntity);

            // Closer than 2 blocks counts as arrived and ends the pull.
            if(distance < 2) {
                ServerTimer.INSTANCE.cancel(previousId);
                return;
            }

            // The pull also ends when the timer reports more than 20 remaining ticks.
            double duration = ServerTimer.INSTANCE.getRemainingTicks(previousId);
            if(duration > 20) {
                ServerTimer.INSTANCE.cancel(previousId);
                return;
            }


            class_243 start = attacker.method_19538().method_1031(0, (attacker.method_18381(attacker.method_18376()) * 0.8), 0);
            class_243 end = livingEntity.method_19538().method_1031(0, livingEntity.method_17682() / 2f, 0);
            class_243 between = end.method_1020(start);

            ThematicParticleSystems.HARPOON_BEAM.spawn(world, start, new PositionParticle((float) between.field_1352, (float) between.field_1351, (float) between.field_1350));

            // start minus end points from the target back toward the attacker; normalized and
            // scaled by 5, it is added to the target's velocity on each run.
            class_243 direction = start.method_1020(end).method_1029().method_1021(5);
            livingEntity.method_18799(livingEntity.method_18798().method_1019(direction));
            livingEntity.field_6007 = true;
            livingEntity.field_6037 = true;
        });

        ServerTimer.INSTANCE.schedule(previousId + "_cancel", 10L, (ll) -> {
            ServerTimer.INSTANCE.cancel(previousId);
        });
    }
}
