// Stand-in for Minecraft's ProjectileEntity (class_1676): owner, aimed velocity, and a tick that flies and reports hits.
package net.minecraft;

import java.util.UUID;

public abstract class class_1676 extends class_1297 implements class_8046 {
    private UUID ownerUuid;
    private class_1297 owner;
    private boolean leftOwner;

    public class_1676(class_1299<? extends class_1676> type, class_1937 world) { super(type, world); }

    public void method_7432(class_1297 entity) {
        this.owner = entity;
        this.ownerUuid = entity == null ? null : entity.method_5667();
    }

    @Override
    public class_1297 method_24921() {
        if (owner != null && !owner.method_31481()) return owner;
        if (ownerUuid != null && this.method_37908() instanceof class_3218 serverWorld) {
            owner = serverWorld.method_14190(ownerUuid);
            return owner;
        }
        return null;
    }

    public boolean method_34714(class_1297 entity) { return entity != null && entity.method_5667().equals(ownerUuid); }

    public void method_7485(double x, double y, double z, float speed, float divergence) {
        double length = Math.sqrt(x * x + y * y + z * z);
        if (length < 1.0E-7) length = 1.0;
        double spread = 0.0172275 * divergence;
        class_5819 r = this.field_5974;
        double vx = (x / length + (r.method_43058() - r.method_43058()) * spread) * speed;
        double vy = (y / length + (r.method_43058() - r.method_43058()) * spread) * speed;
        double vz = (z / length + (r.method_43058() - r.method_43058()) * spread) * speed;
        this.method_18800(vx, vy, vz);
        double horizontal = Math.sqrt(vx * vx + vz * vz);
        this.method_36456((float) Math.toDegrees(Math.atan2(vx, vz)));
        this.method_36457((float) Math.toDegrees(Math.atan2(vy, horizontal)));
        this.field_5982 = this.method_36454();
        this.field_6004 = this.method_36455();
    }

    public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) {
        double rad = Math.PI / 180.0;
        double x = -Math.sin(yaw * rad) * Math.cos(pitch * rad);
        double y = -Math.sin((pitch + roll) * rad);
        double z = Math.cos(yaw * rad) * Math.cos(pitch * rad);
        this.method_7485(x, y, z, speed, divergence);
        // The shooter's own motion carries over (its vertical motion only while airborne).
        class_243 shooterVelocity = shooter.method_18798();
        this.method_18799(this.method_18798().method_1031(shooterVelocity.field_1352, shooter.method_24828() ? 0.0 : shooterVelocity.field_1351, shooterVelocity.field_1350));
    }

    @Override
    public void method_5773() {
        if (!leftOwner) leftOwner = shouldLeaveOwner();
        super.method_5773();
        if (!this.method_31481()) tickFlight();
    }

    // Thrown-entity flight: report a hit along this step, then move, slow down and fall.
    void tickFlight() {
        class_239 hit = class_1675.method_49997(this, this::method_26958);
        if (hit.method_17783() != class_239.class_240.field_1333) method_7488(hit);
        if (this.method_31481()) return;
        class_243 v = this.method_18798();
        this.method_5814(this.method_23317() + v.field_1352, this.method_23318() + v.field_1351, this.method_23321() + v.field_1350);
        float drag = this.method_5799() ? 0.8F : flightDrag();
        v = v.method_1021(drag);
        if (!this.method_5740()) v = v.method_1023(0.0, flightGravity(), 0.0);
        this.method_18799(v);
        updateRotation();
    }

    float flightGravity() { return 0.03F; }
    float flightDrag() { return 0.99F; }

    /**
     * Sets pitch and yaw straight from the velocity; Minecraft's version blends them with the
     * previous rotation each tick.
     */
    void updateRotation() {
        class_243 v = this.method_18798();
        double horizontal = Math.sqrt(v.field_1352 * v.field_1352 + v.field_1350 * v.field_1350);
        if (v.method_1027() < 1.0E-7) return;
        this.method_36457((float) Math.toDegrees(Math.atan2(v.field_1351, horizontal)));
        this.method_36456((float) Math.toDegrees(Math.atan2(v.field_1352, v.field_1350)));
    }

    /**
     * Checks only the owner's own box; Minecraft treats the projectile as still near its owner
     * while any hittable entity in this reach shares the owner's root vehicle.
     */
    private boolean shouldLeaveOwner() {
        class_1297 owner = method_24921();
        if (owner == null) return true;
        class_238 reach = this.method_5829().method_18804(this.method_18798()).method_1014(1.0);
        return !owner.method_5829().method_994(reach);
    }

    protected void method_7488(class_239 hit) {
        if (hit.method_17783() == class_239.class_240.field_1331) {
            this.method_7454((class_3966) hit);
        } else if (hit.method_17783() == class_239.class_240.field_1332) {
            this.method_24920((class_3965) hit);
        }
    }

    protected void method_7454(class_3966 hit) { }
    /**
     * Empty here, whereas Minecraft passes the hit to the struck block's state so blocks can react
     * to projectiles.
     */
    protected void method_24920(class_3965 hit) { }

    protected boolean method_26958(class_1297 entity) {
        if (entity.method_7325() || !entity.method_5805() || !entity.method_5863()) return false;
        class_1297 owner = method_24921();
        // Before it has left, only the owner itself is excluded; Minecraft also excludes anything
        // that shares a vehicle with the owner.
        return owner == null || leftOwner || entity != owner;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        if (ownerUuid != null) nbt.method_25927("Owner", ownerUuid);
        nbt.method_10556("LeftOwner", leftOwner);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        if (nbt.method_25928("Owner")) {
            ownerUuid = nbt.method_25926("Owner");
            owner = null;
        }
        leftOwner = nbt.method_10577("LeftOwner");
    }
}
