// Stand-in for Minecraft's EntityNavigation (class_1408): walks the mob a straight step toward its target each tick.
package net.minecraft;

public abstract class class_1408 {
    protected final class_1308 entity;
    protected final class_1937 world;
    private class_1297 targetEntity;
    private class_243 targetPos;
    private double speed;

    public class_1408(class_1308 entity, class_1937 world) {
        this.entity = entity;
        this.world = world;
    }

    /**
     * Always true here; Minecraft returns false when it finds no path.
     */
    public boolean method_6335(class_1297 entity, double speed) {
        this.targetEntity = entity;
        this.targetPos = null;
        this.speed = speed;
        return true;
    }

    public boolean method_6337(double x, double y, double z, double speed) {
        this.targetEntity = null;
        this.targetPos = new class_243(x, y, z);
        this.speed = speed;
        return true;
    }

    public void method_6340() {
        targetEntity = null;
        targetPos = null;
    }

    public boolean method_23966() { return targetEntity != null || targetPos != null; }

    public void tick() {
        if (targetEntity != null && (targetEntity.method_31481() || !targetEntity.method_5805())) method_6340();
        if (!method_23966()) return;
        class_243 goal = targetEntity != null ? targetEntity.method_19538() : targetPos;
        double dx = goal.field_1352 - entity.method_23317();
        double dy = entity.method_5740() ? goal.field_1351 - entity.method_23318() : 0.0;
        double dz = goal.field_1350 - entity.method_23321();
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // Arrived: next to an entity target, or on a position target.
        double reach = targetEntity != null ? 1.0 : 0.1;
        if (dist <= reach) {
            method_6340();
            return;
        }
        double step = Math.min(dist - (targetEntity != null ? reach : 0.0), speed * entity.attributeValue(class_5134.field_23719, 0.25));
        entity.method_5814(entity.method_23317() + dx / dist * step, entity.method_23318() + dy / dist * step, entity.method_23321() + dz / dist * step);
        float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
        entity.method_36456(yaw);
        entity.field_6283 = yaw;
    }
}
