// Stand-in for Minecraft's Explosion (class_1927): damages and pushes entities in range and, when destructive, breaks blocks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1927 {
    private final class_1937 world;
    private final class_1297 entity;
    private final double x, y, z;
    private final float power;
    private final boolean createFire, destroyBlocks;
    private final List<class_2338> affectedBlocks = new ArrayList<>();

    public class_1927(class_1937 world, class_1297 entity, double x, double y, double z, float power, boolean createFire, boolean destroyBlocks) {
        this.world = world;
        this.entity = entity;
        this.x = x;
        this.y = y;
        this.z = z;
        this.power = power;
        this.createFire = createFire;
        this.destroyBlocks = destroyBlocks;
    }

    // Finds the breakable blocks within reach and hurts and pushes every other entity within twice the power.
    public void method_8348() {
        if (destroyBlocks) {
            class_238 reach = new class_238(x - power, y - power, z - power, x + power, y + power, z + power);
            for (class_2338 pos : world.storedIn(reach)) {
                class_2680 state = world.method_8320(pos);
                double dx = pos.method_10263() + 0.5 - x, dy = pos.method_10264() + 0.5 - y, dz = pos.method_10260() + 0.5 - z;
                // A sphere test on hardness; the game casts randomized rays weakened by blast
                // resistance.
                if (dx * dx + dy * dy + dz * dz <= power * power && state.method_26214(world, pos) >= 0) affectedBlocks.add(pos);
            }
        }
        double radius = power * 2.0;
        class_238 box = new class_238(x - radius - 1, y - radius - 1, z - radius - 1, x + radius + 1, y + radius + 1, z + radius + 1);
        for (class_1297 target : world.method_8333(entity, box, e -> true)) {
            double distance = Math.sqrt(target.method_5649(x, y, z)) / radius;
            if (distance > 1.0) continue;
            double dx = target.method_23317() - x, dy = target.method_23320() - y, dz = target.method_23321() - z;
            double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (length == 0) continue;
            // Unlike the game, there is no exposure factor, so blocks in between do not shield the
            // target.
            double impact = 1.0 - distance;
            target.method_5643(world.method_48963().method_48819(entity, causer()), (float) ((impact * impact + impact) / 2.0 * 7.0 * radius + 1.0));
            target.method_5762(dx / length * impact, dy / length * impact, dz / length * impact);
        }
    }

    // Breaks the collected blocks (no drops) and, for a fiery explosion, sets fire on a third of the cleared cells above ground.
    public void method_8350(boolean particles) {
        for (class_2338 pos : affectedBlocks) world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        if (!createFire) return;
        for (class_2338 pos : affectedBlocks) {
            if (world.method_22347(pos) && !world.method_22347(pos.method_10074()) && world.field_9229.method_43048(3) == 0) {
                world.method_8501(pos, class_2246.field_10036.method_9564());
            }
        }
    }

    // The living entity behind the explosion: the entity itself, or the owner of a projectile.
    private class_1297 causer() {
        if (entity instanceof class_1309) return entity;
        if (entity instanceof class_1676 projectile && projectile.method_24921() instanceof class_1309 owner) return owner;
        return null;
    }

    public List<class_2338> method_8346() {
        return affectedBlocks;
    }
}
