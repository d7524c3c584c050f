/*
 * Lets a player pick up the first nearby living entity, carry it in front of them and throw it
 * along their look direction. All state lives in three static maps shared by every instance:
 * heldTargets and expiryTimes are keyed by the holder's UUID, and thrownLogicMap by the thrown
 * entity's UUID. A press switches between pickupTarget and throwTarget. A server end-of-tick
 * handler moves held entities into place, drops holds that have expired, and checks thrown
 * entities for a hit until they land or slow down. Disconnect, respawn and death events remove the
 * affected entries from the maps.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;

public class ThrowAbility extends ThematicAbility implements IPressableAbility {

    private static final double PICKUP_RANGE = 3.0;
    private static final double HOLD_DISTANCE = 1.2;
    private static final double HOLD_HEIGHT = 0.5;
    private static final double THROW_VELOCITY_MULTIPLIER = 2.2;
    /**
     * Expiry is set to world time plus 120 at pickup. The tick handler compares it with the time
     * of the server's method_30002 world, not the holder's own world.
     */
    private static final int AUTO_DROP_TIMEOUT_TICKS = 120;

    /**
     * This maps a holder to the entity they carry. A key being present is what makes the next
     * press a throw.
     */
    private static final Map<UUID, class_1309> heldTargets = new ConcurrentHashMap<>();
    /**
     * This maps a holder to the world time when the hold ends. A missing entry reads as 0 in the
     * tick handler, which ends the hold at once.
     */
    private static final Map<UUID, Long> expiryTimes = new ConcurrentHashMap<>();
    /**
     * This maps a thrown entity to its thrower. Each entry is checked every tick until
     * shouldStopPhysics or a hit removes it.
     */
    private static final Map<UUID, ThrownData> thrownLogicMap = new ConcurrentHashMap<>();

    private record ThrownData(class_1657 thrower, class_1309 target) {}

    public ThrowAbility(String id, IAbilityLike.AbilityType type) {
        super(id, type);
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Presses are refused during a cooldown or when the world's field_9236 flag is set, and
        // onPress checks the flag again.
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public void onPress(@NotNull class_1657 player, @NotNull class_1799 stack) {
        if (player.method_37908().field_9236) return;

        if (heldTargets.containsKey(player.method_5667())) {
            throwTarget(player);
        } else {
            pickupTarget(player);
        }
    }

    /**
     * This takes the first living entity other than the player that aoeTargets finds within
     * PICKUP_RANGE. If there is none, nothing is stored. A pickup starts no cooldown; only a throw
     * does.
     */
    private void pickupTarget(class_1657 player) {
        class_1309 target = findTarget(player);
        if (target == null) return;

        UUID playerId = player.method_5667();
        heldTargets.put(playerId, target);
        expiryTimes.put(playerId, player.method_37908().method_8510() + AUTO_DROP_TIMEOUT_TICKS);

        AbilityUtils.triggerAnimation(player, "pickup");
    }

    /**
     * Both map entries are removed before the alive check, so a held entity that has died just
     * ends the hold, with no throw and no cooldown. The look vector is normalised and then scaled
     * by 2.2, so looking straight along +Z gives velocity (0, 0, 2.2).
     */
    private void throwTarget(class_1657 player) {
        UUID playerId = player.method_5667();
        class_1309 target = heldTargets.remove(playerId);
        expiryTimes.remove(playerId);

        if (target == null || !target.method_5805()) return;

        AbilityUtils.triggerAnimation(player, "throw");

        class_243 lookDirection = player.method_5828(1.0F).method_1029();
        class_243 throwVelocity = lookDirection.method_1021(THROW_VELOCITY_MULTIPLIER);

        target.method_18799(throwVelocity);
        target.field_6037 = true;

        // Registering the thrown entity lets the tick handler apply a hit to the first entity it
        // comes near.
        thrownLogicMap.put(target.method_5667(), new ThrownData(player, target));

        setCooldown(player, cooldown(player));
    }

    private class_1309 findTarget(class_1657 player) {
        return AbilityUtils.aoeTargets(player, PICKUP_RANGE).stream()
                .filter(e -> e != player && e.method_5805())
                .findFirst()
                .orElse(null);
    }

    @Override
    public void serverEvents() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Keep held targets in front of their holder until they are thrown or the hold expires
            heldTargets.forEach((playerUUID, target) -> {
                class_1657 player = server.method_3760().method_14602(playerUUID);

                // A hold ends when method_14602 finds no such player, when the holder or the
                // carried entity fails method_5805, or when the expiry has passed. Removing
                // entries during forEach is allowed on a ConcurrentHashMap.
                if (player == null || !player.method_5805() || !target.method_5805() ||
                        server.method_30002().method_8510() > expiryTimes.getOrDefault(playerUUID, 0L)) {
                    cleanupPlayer(playerUUID);
                    return;
                }

                updateHeldPosition(player, target);
            });

            thrownLogicMap.forEach((targetUUID, data) -> {
                if (shouldStopPhysics(data)) {
                    cleanupTarget(targetUUID);
                    return;
                }
                checkCollision(data);
            });
        });

        ServerPlayConnectionEvents.DISCONNECT.register(
                (handler, server) -> cleanupPlayer(handler.field_14140.method_5667())
        );

        ServerPlayerEvents.AFTER_RESPAWN.register(
                (oldPlayer, newPlayer, alive) -> cleanupPlayer(oldPlayer.method_5667())
        );

        // An entity that dies is removed in every role: as a holder, as a carried entity and as a
        // thrown entity.
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            cleanupPlayer(entity.method_5667());
            cleanupTarget(entity.method_5667());
        });
    }

    /**
     * Every tick, the carried entity is placed 1.2 blocks along the holder's look and 0.5 above
     * the holder's position, with zero velocity and zero fall distance. For example, a holder at
     * (0, 64, 0) looking along +X puts it at (1.2, 64.5, 0).
     */
    private void updateHeldPosition(class_1657 player, class_1309 target) {
        class_243 lookDirection = player.method_5828(1.0F).method_1029();
        class_243 holdPos = player.method_19538()
                .method_1019(lookDirection.method_1021(HOLD_DISTANCE))
                .method_1031(0, HOLD_HEIGHT, 0);

        target.field_6017 = 0;
        target.method_5859(holdPos.field_1352, holdPos.field_1351, holdPos.field_1350);
        target.method_18799(class_243.field_1353);
        target.field_6037 = true;
    }

    /**
     * Tracking stops once the thrown entity fails method_5805, is on the ground (method_24828), or
     * has a squared speed below 0.05, which is about 0.22 blocks per tick.
     */
    private boolean shouldStopPhysics(ThrownData data) {
        return !data.target.method_5805() ||
                data.target.method_24828() ||
                data.target.method_18798().method_1027() < 0.05;
    }

    /**
     * HOLD_DISTANCE serves as the hit radius around the thrown entity. Only the first entity that
     * is neither the thrown one nor the thrower gets CONFUSION for 100 ticks and takes
     * damage(thrower). Tracking then ends, so a throw hits at most once.
     */
    private void checkCollision(ThrownData data) {
        List<class_1309> targets = AbilityUtils.aoeTargets(data.target, HOLD_DISTANCE);

        for (class_1309 hit : targets) {
            if (hit == data.target || hit == data.thrower) continue;

            hit.method_37222(
                    new class_1293(ThematicStatusEffects.CONFUSION, 100, 1),
                    data.thrower
            );

            hit.method_5643(data.target.method_37908().method_48963().method_48802(data.thrower), (float) damage(data.thrower));

            cleanupTarget(data.target.method_5667());
            break;
        }
    }

    private void cleanupPlayer(UUID playerUUID) {
        heldTargets.remove(playerUUID);
        expiryTimes.remove(playerUUID);
    }

    /**
     * This removes the thrown entry. It also releases any hold on the same entity, together with
     * that holder's expiry.
     */
    private void cleanupTarget(UUID targetUUID) {
        thrownLogicMap.remove(targetUUID);
        heldTargets.entrySet().removeIf(entry -> {
            if (entry.getValue().method_5667().equals(targetUUID)) {
                expiryTimes.remove(entry.getKey());
                return true;
            }
            return false;
        });
    }
}
