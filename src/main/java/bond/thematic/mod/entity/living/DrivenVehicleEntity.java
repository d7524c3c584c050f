/*
 * Steers a vehicle from the player returned by method_5642. On each update, drive points the body
 * and head along the player's yaw and sets the velocity from the player's forward input times
 * getSpeed(). The velocity is set before super.method_5773 runs, so the inherited update then uses
 * it. Without a player, only flying vehicles change their own velocity. boostTicks counts down
 * after each update and is saved under BoostTicks. flies() is already read in the constructor, so
 * an override must not depend on subclass fields.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.entity.AbstractVehicleEntity;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * A vehicle its player driver steers: it faces where the driver looks and moves with the
 * driver's forward input (a boost drives it forward faster for a while). Flying vehicles also
 * climb and dive with the driver's pitch and sink slowly to the ground without a driver.
 */
public abstract class DrivenVehicleEntity extends AbstractVehicleEntity {
    private static final double BOOST_MULTIPLIER = 2.5;
    private static final double SINK_SPEED = 0.1;
    /**
     * Updates of boost still left; 0 means drive runs at plain speed.
     */
    private int boostTicks;

    protected DrivenVehicleEntity(class_1299<? extends DrivenVehicleEntity> type, class_1937 world) {
        super(type, world);
        // Flying vehicles switch this on from the start, the same call the projectiles make to fly
        // without gravity.
        if (flies()) this.method_5875(true);
    }

    public static class_5132.class_5133 createVehicleAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 200.0)
                .method_26868(class_5134.field_23718, 1.0);
    }

    /**
     * Blocks moved per tick at full forward input.
     */
    protected abstract double getSpeed();

    protected boolean flies() {
        return false;
    }

    public void boost(int ticks) {
        // A shorter boost never cuts a longer one short: boost(20) with 40 ticks left keeps 40.
        this.boostTicks = Math.max(this.boostTicks, ticks);
    }

    @Override
    public void method_5773() {
        if (this.method_5642() instanceof class_1657 driver) {
            drive(driver);
        } else if (flies()) {
            class_243 velocity = this.method_18798();
            // Horizontal speed shrinks to 0.8 of itself each update. The vertical speed is a
            // steady 0.1 down, or 0 once method_24828 is true.
            this.method_18800(velocity.field_1352 * 0.8, this.method_24828() ? 0 : -SINK_SPEED, velocity.field_1350 * 0.8);
        }
        super.method_5773();
        // The count drops after the update has used it, so boost(3) gives exactly three boosted
        // updates: 3, 2 and 1 all pass the check in drive.
        if (this.boostTicks > 0) this.boostTicks--;
    }

    private void drive(class_1657 driver) {
        float yaw = driver.method_36454();
        this.method_36456(yaw);
        // Body and head yaw are both set to match, not just the entity yaw.
        this.field_6283 = yaw;
        this.field_6241 = yaw;
        double input = driver.field_6250;
        double speed = getSpeed();
        if (this.boostTicks > 0) {
            // A boost forces at least full forward input, even when the driver holds back or
            // nothing: with getSpeed() 0.4 that gives 1.0 × 0.4 × 2.5 = 1.0 block per tick.
            input = Math.max(input, 1.0);
            speed *= BOOST_MULTIPLIER;
        }
        if (flies()) {
            this.method_36457(driver.method_36455());
            // This heading is a unit vector built from pitch and yaw, so looking up climbs and
            // looking down dives at the same speed.
            class_243 heading = class_243.method_1030(driver.method_36455(), yaw);
            this.method_18799(heading.method_1021(input * speed));
        } else {
            // A pitch of 0 keeps the heading level. The current vertical speed is carried over, so
            // the rest of the update alone decides rising and falling.
            class_243 heading = class_243.method_1030(0, yaw);
            this.method_18800(heading.field_1352 * input * speed, this.method_18798().field_1351, heading.field_1350 * input * speed);
        }
    }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        // Returns false without calling super, so the vehicle never runs the inherited fall
        // handling.
        return false;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("BoostTicks", this.boostTicks);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // A save without BoostTicks reads 0, so no boost.
        this.boostTicks = nbt.method_10550("BoostTicks");
    }
}
