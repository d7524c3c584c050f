// Stand-in for Minecraft's ProjectileUtil (class_1675): entity and block hits along a movement step, from the world.
package net.minecraft;

import java.util.function.Predicate;

public final class class_1675 {
    private class_1675() { }

    // The closest entity (within maxSquaredDistance of start) whose box the segment crosses, or null.
    public static class_3966 method_18075(class_1297 entity, class_243 start, class_243 end, class_238 box, Predicate<class_1297> predicate, double maxSquaredDistance) {
        return closest(entity, start, end, box, predicate, 0.0, maxSquaredDistance);
    }

    // What the entity runs into during its next step: an entity before the first block, else the block hit (or a MISS).
    public static class_239 method_49997(class_1297 entity, Predicate<class_1297> predicate) {
        class_243 velocity = entity.method_18798();
        class_243 start = entity.method_19538();
        class_243 end = start.method_1019(velocity);
        class_239 hit = entity.method_37908().method_17742(new class_3959(start, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, entity));
        if (hit.method_17783() != class_239.class_240.field_1333) end = hit.method_17784();
        class_3966 entityHit = entityCollision(entity, start, end, entity.method_5829().method_18804(velocity).method_1014(1.0), predicate);
        return entityHit != null ? entityHit : hit;
    }

    static class_3966 entityCollision(class_1297 entity, class_243 start, class_243 end, class_238 box, Predicate<class_1297> predicate) {
        return closest(entity, start, end, box, predicate, 0.3, Double.MAX_VALUE);
    }

    private static class_3966 closest(class_1297 entity, class_243 start, class_243 end, class_238 box, Predicate<class_1297> predicate, double margin, double maxSquaredDistance) {
        class_1297 found = null;
        class_243 foundPos = null;
        double best = maxSquaredDistance;
        for (class_1297 other : entity.method_37908().method_8333(entity, box, predicate)) {
            class_238 target = other.method_5829().method_1014(margin);
            class_243 pos = entry(target, start, end);
            if (pos == null) continue;
            double distance = start.method_1025(pos);
            if (distance < best || (found == null && distance <= best)) {
                found = other;
                foundPos = pos;
                best = distance;
            }
        }
        return found == null ? null : new class_3966(found, foundPos);
    }

    // Where the segment first enters the box: sampled along the segment, then narrowed by bisection.
    private static class_243 entry(class_238 box, class_243 start, class_243 end) {
        if (box.method_1006(start)) return start;
        class_243 delta = end.method_1020(start);
        int steps = Math.max(8, (int) Math.ceil(delta.method_1033() / 0.05));
        for (int i = 1; i <= steps; i++) {
            double t = (double) i / steps;
            if (!box.method_1006(start.method_1019(delta.method_1021(t)))) continue;
            double lo = (double) (i - 1) / steps, hi = t;
            for (int k = 0; k < 20; k++) {
                double mid = (lo + hi) / 2;
                if (box.method_1006(start.method_1019(delta.method_1021(mid)))) hi = mid;
                else lo = mid;
            }
            return start.method_1019(delta.method_1021(hi));
        }
        return null;
    }
}
