/*
 * Keeps a speedster's recent positions and draws a spark line between them. Each tick call first
 * drops points older than TRAIL_TICKS world ticks, then appends the player's mid-body position,
 * then, on a server world only, draws a jittered particle line between each pair of consecutive
 * points. The trail is synced after each tick call and saved with absolute world times, so ages
 * keep counting from world time after a reload.
 */
package bond.thematic.api.registries.data.lightning;

import bond.thematic.api.registries.data.EntityComponents;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.class_1657;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3218;

/**
 * A speedster's lightning trail: the positions of the last TRAIL_TICKS fast ticks, joined by
 * sparks. Points age out even when tick is no longer called.
 */
public class LightningComponent implements AutoSyncedComponent {
    /**
     * A point stamped at time t is dropped once now - t exceeds 10, so up to 11 points remain, the
     * newest included.
     */
    private static final int TRAIL_TICKS = 10;
    /**
     * For example, a 1.0-block segment gives (int)(1.0 / 0.35) = 2 sparks, and so particles at 0,
     * 0.5 and 1.0 of the way.
     */
    private static final double SPARK_SPACING = 0.35;

    private final class_1657 player;
    /**
     * Points are kept oldest first, since appends go to the end.
     */
    private final Deque<TrailPoint> trail = new ArrayDeque<>();

    private record TrailPoint(class_243 pos, long time) {
    }

    public LightningComponent(class_1657 player) {
        this.player = player;
    }

    /**
     * Adds the player's current position to the trail and draws the sparks between the points.
     */
    public void tick() {
        long now = player.method_37908().method_8510();
        // Pruning happens before the append, so the new point is never removed in the same tick.
        trail.removeIf(point -> now - point.time() > TRAIL_TICKS);
        // The point sits at half the player's height above the feet.
        class_243 pos = player.method_19538().method_1031(0, player.method_17682() * 0.5, 0);
        trail.addLast(new TrailPoint(pos, now));

        // Particles are spawned only by the server; clients receive the trail through the sync.
        if (player.method_37908() instanceof class_3218 world) {
            TrailPoint previous = null;
            for (TrailPoint point : trail) {
                if (previous != null) {
                    drawBolt(world, previous.pos(), point.pos());
                }
                previous = point;
            }
        }
        // Sends a sync on every tick call, even when nothing was pruned.
        EntityComponents.LIGHTNING.sync(player);
    }

    private void drawBolt(class_3218 world, class_243 from, class_243 to) {
        double length = from.method_1022(to);
        // The floor of 1 avoids dividing by zero on a zero-length segment, which then draws two
        // particles at the same spot.
        int sparks = Math.max(1, (int) (length / SPARK_SPACING));
        // The loop includes both ends, so a shared point between two segments is drawn twice.
        for (int i = 0; i <= sparks; i++) {
            class_243 at = from.method_35590(to, (double) i / sparks);
            // A small sideways jitter gives the line its jagged look.
            double jx = (player.method_6051().method_43058() - 0.5) * 0.3;
            double jy = (player.method_6051().method_43058() - 0.5) * 0.3;
            double jz = (player.method_6051().method_43058() - 0.5) * 0.3;
            // A count of 1 with zero spread and speed places each particle exactly at its jittered
            // point.
            world.method_14199(class_2398.field_29644, at.field_1352 + jx, at.field_1351 + jy, at.field_1350 + jz, 1, 0, 0, 0, 0);
        }
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        trail.clear();
        class_2499 list = tag.method_10554("Trail", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 point = list.method_10602(i);
            // The saved world time is restored, so reloaded points keep their age instead of
            // starting fresh.
            trail.addLast(new TrailPoint(new class_243(point.method_10574("X"), point.method_10574("Y"), point.method_10574("Z")), point.method_10537("Time")));
        }
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        class_2499 list = new class_2499();
        for (TrailPoint point : trail) {
            class_2487 entry = new class_2487();
            entry.method_10549("X", point.pos().field_1352);
            entry.method_10549("Y", point.pos().field_1351);
            entry.method_10549("Z", point.pos().field_1350);
            entry.method_10544("Time", point.time());
            list.add(entry);
        }
        tag.method_10566("Trail", list);
    }
}
