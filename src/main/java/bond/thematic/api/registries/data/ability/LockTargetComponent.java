/*
 * Tracks one locked target per living entity and reports it to clients. Each server tick,
 * serverTick picks who decides the lock: a mob follows its attack target, and a player follows
 * what lookedAt finds, with a grace counter once the player looks away. Every change goes through
 * lock(), which stores a UUID plus a numeric id and syncs only when one of them differs. getTarget
 * resolves the UUID on a server world and the id elsewhere, so both must stay in step.
 */
package bond.thematic.api.registries.data.ability;

import bond.thematic.api.registries.data.EntityComponents;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;
import dev.onyxstudios.cca.api.v3.component.tick.ServerTickingComponent;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import org.jetbrains.annotations.Nullable;

/**
 * The entity an entity has locked on to. A player locks whatever living entity it looks at within
 * LOCK_RANGE; the lock holds for KEEP_TICKS after looking away, and ends when the target dies or
 * moves beyond twice the range. A mob's lock follows its attack target.
 */
public class LockTargetComponent implements AutoSyncedComponent, ServerTickingComponent {
    /**
     * Serves as the look distance and, doubled, as the break distance: a target more than 64
     * blocks away is dropped.
     */
    private static final double LOCK_RANGE = 32.0;
    /**
     * Counts only ticks on which the player looks at no living entity. The lock survives ticks 1
     * to 100 of looking away and drops on tick 101.
     */
    private static final int KEEP_TICKS = 100;

    private final class_1309 entity;
    /**
     * Null here means no lock; lock() and readFromNbt always set it together with targetId, which
     * is then -1.
     */
    @Nullable private UUID targetUuid;
    private int targetId = -1;
    /**
     * This counter is not saved to NBT. Only a player's look hit resets it.
     */
    private int ticksSinceSeen;

    public LockTargetComponent(class_1309 entity) {
        this.entity = entity;
    }

    @Nullable
    public class_1297 getTarget(class_1937 world) {
        if (targetUuid == null) return null;
        // A server world looks the target up by UUID; any other world uses the synced numeric id.
        class_1297 target = world instanceof class_3218 serverWorld ? serverWorld.method_14190(targetUuid) : world.method_8469(targetId);
        // A missing or dead target reads as no target, but the stored ids stay until the next
        // serverTick clears them.
        return target != null && target.method_5805() ? target : null;
    }

    @Override
    public void serverTick() {
        if (entity.method_37908() == null || !entity.method_5805()) {
            lock(null);
            return;
        }
        // Mobs mirror their attack target every tick and skip the look checks; lock() keeps this
        // from syncing every tick.
        if (entity instanceof class_1308 mob) {
            lock(mob.method_5968());
            return;
        }
        // Living entities that are neither mobs nor players keep whatever lock they have.
        if (!(entity instanceof class_1657 player)) return;

        class_1297 looked = lookedAt(player);
        if (looked != null) {
            ticksSinceSeen = 0;
            lock(looked);
            return;
        }
        class_1297 current = getTarget(entity.method_37908());
        // ticksSinceSeen is only incremented when a target still resolves, because the null check
        // short-circuits first.
        if (current == null || ++ticksSinceSeen > KEEP_TICKS || current.method_5739(entity) > LOCK_RANGE * 2) {
            lock(null);
        }
    }

    @Nullable
    private static class_1297 lookedAt(class_1657 player) {
        class_243 start = player.method_33571();
        class_243 end = start.method_1019(player.method_5828(1.0F).method_1021(LOCK_RANGE));
        // The block hit shortens the ray, so an entity behind a wall cannot be locked.
        class_3965 blockHit = player.method_37908().method_17742(new class_3959(start, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        if (blockHit != null && blockHit.method_17783() == class_239.class_240.field_1332) {
            end = blockHit.method_17784();
        }
        // The segment length is passed as the maximum distance; raycastEntities squares it.
        class_3966 hit = RayCastComponent.raycastEntities(player, start, end, start.method_1022(end));
        // A hit on a non-living or dead entity counts as looking away.
        return hit != null && hit.method_17782() instanceof class_1309 living && living.method_5805() ? living : null;
    }

    private void lock(@Nullable class_1297 target) {
        UUID uuid = target != null ? target.method_5667() : null;
        int id = target != null ? target.method_5628() : -1;
        // Both ids are compared, so the same entity reloaded under a new numeric id still triggers
        // a resync.
        if (!Objects.equals(uuid, targetUuid) || id != targetId) {
            targetUuid = uuid;
            targetId = id;
            EntityComponents.TARGET.sync(entity);
        }
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        // Missing keys clear the lock.
        targetUuid = tag.method_25928("Target") ? tag.method_25926("Target") : null;
        targetId = tag.method_10545("TargetId") ? tag.method_10550("TargetId") : -1;
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        // With no lock nothing is written, so readFromNbt restores null and -1.
        if (targetUuid != null) {
            tag.method_25927("Target", targetUuid);
            tag.method_10569("TargetId", targetId);
        }
    }
}
