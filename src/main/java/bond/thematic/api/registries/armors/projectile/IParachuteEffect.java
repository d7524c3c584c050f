/*
 * On an entity hit, gives the living target a status effect for duration() at amplifier(), plays a
 * sound and spawns a poof at the hit. It then keeps a per-tick timer that removes Grounded from
 * the target while that effect is still on it.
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
import net.minecraft.server.MinecraftServer;

public interface IParachuteEffect extends IEffectLike {

    @Override
    default void applyEffect(class_1937 level, class_243 pos, class_1309 attacker, class_239 collision) {
        // Block hits and non-living entities get nothing.
        if (!(collision instanceof class_3966 entityHitResult)) return;
        if (!(entityHitResult.method_17782() instanceof class_1309 livingEntity)) return;

        livingEntity.method_37222(new class_1293(
                ThematicStatusEffects.field_5906, (int) duration(), (int) amplifier()), attacker);
        level.method_45447(null, class_2338.method_49638(pos), ThematicSounds.field_14601,
                class_3419.field_15248);
        ThematicParticleSystems.POOF_PARTICLE_SYSTEM.spawn(level,
                pos.method_1031(0.0, livingEntity.method_23320(), 0.0), new PoofParticle());

        // While the effect lasts, strip Grounded every tick; the repeating timer is cancelled when it runs out
        if (livingEntity.method_6112(ThematicStatusEffects.field_5906) != null) {
            // The timer length is read back from the effect now on the entity, not taken from
            // duration().
            int effectDuration = livingEntity.method_6112(ThematicStatusEffects.field_5906).method_5584();
            // The key is built from the entity's UUID string and numeric id, so each entity has
            // its own repeating timer and its own cancel timer.
            String timerKey = livingEntity.method_5845() + "_slow_fall_" + livingEntity.method_5628();

            ServerTimer.INSTANCE.schedule(timerKey + "_cancel", effectDuration,
                    (MinecraftServer s) -> ServerTimer.INSTANCE.cancel(timerKey));

            ServerTimer.INSTANCE.scheduleRepeating(timerKey, 1L, (MinecraftServer s) -> {
                // Each tick checks that the entity is alive and still has both effects before
                // removing Grounded. After death or an early removal, the remaining ticks do
                // nothing until the cancel fires.
                if (livingEntity.method_5805() && livingEntity.method_6059(ThematicStatusEffects.field_5906)
                        && livingEntity.method_6059(ThematicStatusEffects.GROUNDED)) {
                    livingEntity.method_6016(ThematicStatusEffects.GROUNDED);
                }
            });
        }
    }
}
