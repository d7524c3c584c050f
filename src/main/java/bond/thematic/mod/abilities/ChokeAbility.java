/*
 * Lets a player seize the first nearby entity and hold it just in front of them, damaging it on
 * every server tick until the choke's end tick passes. onPress picks a target and records it, with
 * an end tick, in static maps keyed by the choker's UUID. A living-tick listener registered by
 * serverEvents reads those maps, moves and damages the target, and calls cleanup once the choke
 * expires or either side is gone. Disconnect, death and respawn listeners use the same cleanup, so
 * no choke entry outlives its player or its target.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.LivingTickCallback;
import bond.thematic.api.util.AbilityUtils;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

public class ChokeAbility extends ThematicAbility implements IPressableAbility {

    private static final double RANGE = 2.0;
    private static final double HOLD_DISTANCE = 0.8;
    private static final double HOLD_HEIGHT = 0.75;

    /**
     * Maps the choker's UUID to the world time, in ticks, at which the choke ends; being static,
     * it is shared by every instance and by the tick listener.
     */
    private static final Map<UUID, Long> activeChokes = new ConcurrentHashMap<>();
    /**
     * Maps the choker's UUID to the entity being held; cleanup removes this entry together with
     * the one in activeChokes.
     */
    private static final Map<UUID, class_1309> chokeTargets = new ConcurrentHashMap<>();
    /**
     * Holds the UUIDs of targets whose sound has already played, so the sound fires once per choke
     * instead of on every tick.
     */
    private static final Set<UUID> soundPlayed = ConcurrentHashMap.newKeySet();

    public ChokeAbility(String id, IAbilityLike.AbilityType type) {
        super(id, type);
    }

    @Override
    public void onPress(@NotNull class_1657 player, @NotNull class_1799 stack) {

        // With no entity in reach the press does nothing and no cooldown is spent.
        class_1309 target = findTarget(player);

        if (target == null) {
            return;
        }

        setCooldown(player, cooldown(player));
        // The end tick is the current world time plus the duration; time 1000 with a duration of
        // 60 gives 1060, and the tick listener releases the target once the time reaches that
        // value.
        activeChokes.put(player.method_5667(), player.method_37908().method_8510() + (long) duration(player));
        chokeTargets.put(player.method_5667(), target);
        AbilityUtils.triggerAnimation(player, "choke");
    }

    /**
     * Takes the first entity that AbilityUtils.aoeTargets returns within 3.0 blocks, or null if it
     * returns none; isBlocked runs the same search.
     */
    private class_1309 findTarget(class_1657 player) {
        return (class_1309) AbilityUtils.aoeTargets(player, 3.0)
                .stream()
                .findFirst()
                .orElse(null);
    }

    private void registerChokeTick() {
        LivingTickCallback.EVENT.register(living -> {
            if (!(living instanceof class_1657 player)) {
                return;
            }
            if (player.method_37908().field_9236) {
                return;
            }

            UUID uuid = player.method_5667();
            if (!player.method_5805() || player.method_31481()) {
                cleanup(player);
                return;
            }

            // Players who never pressed also reach this branch on every tick, so cleanup has to do
            // nothing harmful when no entry exists.
            if (!activeChokes.containsKey(uuid)) {
                cleanup(player);
                return;
            }

            class_1309 target = chokeTargets.get(uuid);
            class_3218 world = (class_3218) player.method_37908();
            long time = world.method_8510();
            long endTime = activeChokes.get(uuid);

            if (target == null || !target.method_5805() || time >= endTime) {
                cleanup(player);
                return;
            }

            // Pin the target in front of the player at a fixed offset
            class_243 look = player.method_5828(1.0F).method_1029();
            // Feet position plus the normalized look vector scaled by HOLD_DISTANCE, raised by
            // HOLD_HEIGHT; a player at (0, 64, 0) looking along +X gives (0.8, 64.75, 0).
            class_243 holdPos = player.method_19538()
                    .method_1019(look.method_1021(HOLD_DISTANCE))
                    .method_1031(0, HOLD_HEIGHT, 0);

            target.method_5859(holdPos.field_1352, holdPos.field_1351, holdPos.field_1350);
            // Velocity is zeroed and flagged as changed so the target does not drift between ticks
            // and clients receive the stop.
            target.method_18799(class_243.field_1353);
            target.field_6037 = true;

            // Damage is dealt on every tick of the choke and credited to the choking player.
            target.method_5643(world.method_48963().method_48802(player), (float) damage(player));

            if (soundPlayed.add(target.method_5667())) {
                world.method_8396(null, target.method_24515(), class_3417.field_15115, class_3419.field_15248, 0.8F, 0.8F);
            }
        });

    }

    /**
     * Stops the animation, drops both map entries for this player, then clears the target's sound
     * flag; when nothing is recorded it only stops the animation.
     */
    private void cleanup(class_1657 player) {
        AbilityUtils.stopAnimation(player,"choke");
        UUID uuid = player.method_5667();
        activeChokes.remove(uuid);
        class_1309 target = chokeTargets.remove(uuid);
        if (target != null) {
            soundPlayed.remove(target.method_5667());
        }
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {

        // A player is blocked when no target is in reach or when that target is already within
        // HOLD_DISTANCE; otherwise the parent class decides.
        if (livingEntity instanceof class_1657 player) {
            class_1309 target = findTarget(player);
            if (target == null) {
                return true;
            }
            if (target.method_5739(livingEntity) <= HOLD_DISTANCE) {
                return true;
            }
        }

        return super.isBlocked(livingEntity);
    }

    @Override
    public void serverEvents() {

        registerChokeTick();

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            cleanup(handler.field_14140);
        });

        // A dead player loses their own choke, and any choke held on the dead entity is then
        // released as well.
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            if (entity instanceof class_1657 player) {
                cleanup(player);
            }

            // Release the choke held on the entity that died
            UUID chokerUUID = null;
            // Scans every choke and stops at the first choker whose held entity equals the dead
            // one.
            for (Map.Entry<UUID, class_1309> entry : chokeTargets.entrySet()) {
                if (entry.getValue().equals(entity)) {
                    chokerUUID = entry.getKey();
                    break;
                }
            }
            if (chokerUUID != null) {
                if (entity.method_5682() != null) {
                    class_1657 choker = entity.method_5682().method_3760().method_14602(chokerUUID);
                    if (choker != null) {
                        cleanup(choker);
                    } else {
                        activeChokes.remove(chokerUUID);
                        chokeTargets.remove(chokerUUID);
                        soundPlayed.remove(entity.method_5667());
                    }
                }
            }
        });

        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            cleanup(oldPlayer);
        });
    }

}
