// Stand-in for Minecraft's LookControl (class_1333): turns the mob's head and pitch toward a looked-at point.
package net.minecraft;

public class class_1333 {
    protected final class_1308 entity;
    private boolean active;
    private double x, y, z;
    private float maxYawChange, maxPitchChange;

    public class_1333(class_1308 entity) { this.entity = entity; }

    public void method_6226(class_1297 target, float maxYawChange, float maxPitchChange) {
        method_6230(target.method_23317(), target.method_23320(), target.method_23321(), maxYawChange, maxPitchChange);
    }

    public void method_6230(double x, double y, double z, float maxYawChange, float maxPitchChange) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.maxYawChange = maxYawChange;
        this.maxPitchChange = maxPitchChange;
        this.active = true;
    }

    public void tick() {
        // When no point was set this tick the stub leaves the head as it is; Minecraft's
        // LookControl turns the head back toward the body yaw.
        if (!active) return;
        active = false;
        double dx = x - entity.method_23317();
        double dy = y - entity.method_23320();
        double dz = z - entity.method_23321();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        if (horizontal < 1.0E-5 && Math.abs(dy) < 1.0E-5) return;
        float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, horizontal));
        entity.field_6241 = changeAngle(entity.field_6241, yaw, maxYawChange);
        entity.method_36457(changeAngle(entity.method_36455(), pitch, maxPitchChange));
    }

    static float changeAngle(float from, float to, float max) {
        float delta = to - from;
        delta = ((delta % 360.0F) + 540.0F) % 360.0F - 180.0F;
        delta = Math.max(-max, Math.min(max, delta));
        return from + delta;
    }
}
