/*
 * Starts two repeating server timers at a hit point, both keyed by the attacker. One runs every
 * 250 ms: it debuffs living entities in a cube around the point and spawns scream particles. The
 * other runs every second and plays a cry there, with volume from 0.25 to about 0.58 and pitch
 * from 1.0 to 1.2. Both timers receive duration() cast to int as their bound, and both capture
 * pos, level and attacker.
 */
package bond.thematic.api.registries.armors.projectile;

import bond.thematic.api.ability.ServerTimer;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.sounds.ThematicSounds;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

public interface ISonicEffect extends IFireOnceNoBreak {

    @Override
    default void applyEffect(class_1937 level, class_243 pos, class_1309 attacker, class_239 collision) {
        class_3414 soundEvent = ThematicSounds.CANARY_CRY;
        // The keys depend only on the attacker's UUID string, so a later shot by the same attacker
        // schedules under the same two keys.
        String timerKey = attacker.method_5845() + "_sonic_effect";
        String soundKey = attacker.method_5845() + "_sonic_sound";

        // Every 250ms for duration(), afflict targets in range and spawn the scream particles
        ServerTimer.INSTANCE.scheduleRepeatingMilliSeconds(timerKey, 250.0, (MinecraftServer server) -> {
            // The query box spans radius() in every direction. With radius 4 around (10, 64, 10),
            // it runs from (6, 60, 6) to (14, 68, 14).
            List<class_1309> targets = AbilityUtils.aoeTargets(attacker.method_37908(),
                    new class_238(pos.field_1352 - radius(), pos.field_1351 - radius(), pos.field_1350 - radius(),
                            pos.field_1352 + radius(), pos.field_1351 + radius(), pos.field_1350 + radius()));
            for (class_1309 target : targets) {
                if (target == attacker) continue;
                // The first two effects are added only when absent, so they are not refreshed on
                // every 250 ms pass. Their length comes from amplifier() and their level is 0.
                if (!target.method_6059(ThematicStatusEffects.field_5909)) {
                    target.method_37222(new class_1293(ThematicStatusEffects.field_5909, (int) amplifier(), 0), attacker);
                }
                if (!target.method_6059(ThematicStatusEffects.field_5916)) {
                    target.method_37222(new class_1293(ThematicStatusEffects.field_5916, (int) amplifier(), 0), attacker);
                }
                // Grounded, by contrast, is reapplied on every pass at level 5, with the same
                // amplifier()-based length.
                target.method_37222(new class_1293(ThematicStatusEffects.GROUNDED, (int) amplifier(), 5), attacker);
            }
            // Particles go through the level passed to applyEffect, while targets are looked up in
            // the attacker's current level.
            ThematicParticleSystems.SONIC_SCREAM_SYSTEM.spawn(level, pos,
                    new CircleParticle((float) radius(), 1.0f, 10, ThematicParticleTypes.CRY));
        }, (int) duration());

        // Repeating cry sound every second
        ServerTimer.INSTANCE.scheduleRepeatingSeconds(soundKey, 1.0, (MinecraftServer server) ->
                attacker.method_37908().method_8396(null, class_2338.method_49638(pos), soundEvent,
                        class_3419.field_15248, 0.25f + Thematic.random().nextFloat() / 3f,
                        1.0f + Thematic.random().nextFloat() / 5f), (int) duration());
    }
}
