/*
 * Summons four tornadoes around the player that pull in, lift and slow non-allied living entities,
 * while lightning strikes them at intervals. Every active tick the tornado centers are placed 8
 * blocks from the player along +X, -X, +Z and -Z, particles are spawned at each, and the player's
 * horizontal motion is stopped. applyServerEffects then collects living entities within range,
 * skips teammates and the player, lets each tornado pull every remaining entity, and every 40
 * world ticks calls strikeLightning. Activation sets thunderstorm weather for the duration and
 * plays the "roar" animation; deactivation sets clear weather for 6000 ticks.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITeammates;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_3218;

import org.joml.Vector3f;

public class RoaringSkiesAbility extends ThematicAbility implements ITeammates, ITemporarilyActiveAbility {
    /**
     * Period in world ticks between lightning rounds; one round hits every non-allied entity in
     * range.
     */
    private static final int LIGHTNING_INTERVAL = 40;
    /**
     * Pull reaches entities up to 6 blocks from a tornado center; with centers 8 blocks out, the
     * pull areas of two neighbouring tornadoes overlap, so an entity can be pulled by both.
     */
    private static final double TORNADO_RADIUS = 6.0D;
    private static final double TORNADO_OFFSET = 8.0D;
    private static final double PULL_STRENGTH = 0.12D;
    private static final double UPWARD_FORCE = 0.15D;

    public RoaringSkiesAbility(String id, IAbilityLike.AbilityType type) {
        super(id, type);
    }

    @Override
    public void onActiveTick(class_1657 player, class_1799 armorStack) {
        class_243 base = player.method_19538();

        List<class_243> centers = List.of(
                base.method_1031(TORNADO_OFFSET, 0, 0),
                base.method_1031(-TORNADO_OFFSET, 0, 0),
                base.method_1031(0, 0, TORNADO_OFFSET),
                base.method_1031(0, 0, -TORNADO_OFFSET)
        );

        for (class_243 center : centers) {
            ThematicParticleSystems.ROARING_SKIES_TORNADO.spawn(
                    player.method_37908(),
                    center,
                    new CircleParticle(
                            0.0f, 0.0f, 0,
                            new class_2390(
                                    new Vector3f(0.85f, 0.85f, 0.85f),
                                    1.4f))
            );
        }

        // Keep the player in place horizontally while the ability runs
        player.method_18800(0.0, player.method_18798().field_1351, 0.0);
        // The velocity flag makes the changed motion reach the client.
        player.field_6037 = true;

        applyServerEffects(player);
    }

    @Override
    public void onActivate(class_1657 playerEntity, class_1799 armorStack) {
        if (playerEntity.method_37908() instanceof class_3218 serverWorld) {
            // Thunderstorm weather is set for the ability's duration in ticks, with no clear
            // period first.
            serverWorld.method_27910(0, (int) duration(playerEntity), true, true);
        }

        playerEntity.method_18800(0.0, playerEntity.method_18798().field_1351, 0.0);
        playerEntity.field_6037 = true;

        AbilityUtils.triggerAnimation(playerEntity, "roar");
    }

    @Override
    public void onDeactivate(class_1657 playerEntity, class_1799 armorStack) {
        if (playerEntity.method_37908() instanceof class_3218 world) {
            world.method_27910(6000, 0, false, false);
        }
    }

    private void applyServerEffects(class_1657 player) {
        class_243 base = player.method_19538();
        // These centers must match the ones used for particles in onActiveTick, so the pull
        // happens where the tornadoes are drawn.
        List<class_243> tornadoCenters = List.of(
                base.method_1031(TORNADO_OFFSET, 0, 0),
                base.method_1031(-TORNADO_OFFSET, 0, 0),
                base.method_1031(0, 0, TORNADO_OFFSET),
                base.method_1031(0, 0, -TORNADO_OFFSET)
        );

        class_238 box = player.method_5829().method_1014(range(player));
        Set<UUID> allies = getTeammates(player).stream()
                .map(class_1297::method_5667)
                .collect(Collectors.toSet());
        // The player is added to the ally set, so it is never pulled or struck by its own
        // tornadoes or lightning.
        allies.add(player.method_5667());

        for (class_1309 target : player.method_37908().method_8390(class_1309.class, box, e -> true)) {
            if (allies.contains(target.method_5667())) continue;

            for (class_243 center : tornadoCenters) {
                applyTornadoPull(center, target);
            }
        }

        // Lightning falls only on ticks where world time is a multiple of 40, whatever tick the
        // ability started on.
        if (player.method_37908().method_8510() % LIGHTNING_INTERVAL == 0) {
            strikeLightning(player, allies);
        }
    }

    private void applyTornadoPull(class_243 center, class_1309 target) {
        class_243 toCenter = center.method_1020(target.method_19538());
        double distance = toCenter.method_1033();
        // Entities farther than 6 blocks or closer than 0.6 blocks are left alone, and the
        // distance includes height difference. The lower limit stops the pull from jittering at
        // the exact center, where the direction is undefined.
        if (distance > TORNADO_RADIUS || distance < 0.6D) return;

        // Only the X and Z parts of the unit vector toward the center, scaled to 0.12, are used,
        // and a fixed 0.15 is added upward. A target due east of a center gets (-0.12, +0.15, 0)
        // added to its velocity each tick.
        class_243 inward = toCenter.method_1029().method_1021(PULL_STRENGTH);
        target.method_18799(target.method_18798().method_1031(inward.field_1352, UPWARD_FORCE, inward.field_1350));
        target.field_6007 = true;
        target.field_6037 = true;
        // A short slowness effect (10 ticks, amplifier 2, no particles) is renewed on every tick
        // the target stays in a tornado.
        target.method_6092(new class_1293(class_1294.field_5909, 10, 2, false, false));
    }

    private void strikeLightning(class_1657 player, Set<UUID> allies) {
        class_238 box = player.method_5829().method_1014(range(player));
        for (class_1309 target : player.method_37908().method_8390(class_1309.class, box, e -> true)) {
            if (allies.contains(target.method_5667())) continue;

            class_1538 lightning = class_1299.field_6112.method_5883(player.method_37908());
            // The lightning bolt is only visual here; the damage below is dealt directly whether
            // or not the bolt was created.
            if (lightning != null) {
                lightning.method_24203(target.method_23317(), target.method_23318(), target.method_23321());
                player.method_37908().method_8649(lightning);
            }

            target.method_5643(player.method_37908().method_48963().method_48802(player), (float) damage(player));
        }
    }

    @Override
    public boolean isUltimate() {
        return true;
    }
}
