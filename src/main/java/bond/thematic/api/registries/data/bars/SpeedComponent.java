/*
 * Measures how fast a class_1309 moves by sampling its position each server tick, and keeps a
 * bounded integer modifier that is saved to NBT and applied through ThematicHelper. serverTick
 * drives the flow: updateSpeed smooths the per-tick displacement into a per-second speed, every
 * 20th tick a count of nearby class_3222 entities decides whether to throttle, and shouldSync then
 * decides whether to sync the component. canRunOnWater, canWallRun and hasMirage compare the
 * smoothed speed with fixed thresholds.
 */
package bond.thematic.api.registries.data.bars;

import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.living.MirageEntity;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;
import dev.onyxstudios.cca.api.v3.component.tick.ServerTickingComponent;

import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

public class SpeedComponent implements AutoSyncedComponent, ServerTickingComponent {
    private final class_1309 provider;
    /**
     * Starts at 50; setModifier clamps it to 1..99 while modify clamps it to 15..100, so the
     * reachable range depends on which method changed it last.
     */
    private int modifier;

    private class_243 previousPosition;
    private double currentSpeed;
    private double maxRecordedSpeed;
    private long lastUpdateTime;


    /**
     * Weight of the newest sample: each tick keeps 70% of the old smoothed speed and adds 30% of
     * the new one.
     */
    private static final double SPEED_SMOOTHING_FACTOR = 0.3;


    private static final int TICKS_PER_SECOND = 20;

    public SpeedComponent(class_1309 livingEntity) {
        this.provider = livingEntity;
        this.modifier = 50;
        // Seeding with the current position makes the first tick measure movement since
        // construction.
        this.previousPosition = livingEntity.method_19538();
        this.currentSpeed = 0.0;
        this.maxRecordedSpeed = 0.0;
        this.lastUpdateTime = System.currentTimeMillis();
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        if (tag.method_10545("Speed")) {
            this.modifier = tag.method_10550("Speed");
        }

        if (tag.method_10545("MaxSpeed")) {
            this.maxRecordedSpeed = tag.method_10574("MaxSpeed");
        }
        if (tag.method_10545("CurrentSpeed")) {
            this.currentSpeed = tag.method_10574("CurrentSpeed");
        }
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        tag.method_10569("Speed", this.modifier);
        // Zero speeds are not written, and readFromNbt leaves a field unchanged when its key is
        // absent.
        if (this.maxRecordedSpeed > 0.0) {
            tag.method_10549("MaxSpeed", this.maxRecordedSpeed);
        }
        if (this.currentSpeed > 0.0) {
            tag.method_10549("CurrentSpeed", this.currentSpeed);
        }
    }


    public int getModifier() {
        return this.modifier;
    }

    public void setModifier(int value) {
        // Example: setModifier(0) stores 1 and setModifier(150) stores 99; stat modifiers are
        // reapplied after each change.
        this.modifier = Math.max(1, Math.min(99, value));
        ThematicHelper.applyStatModifiers(provider, Stats.SPEED);
    }

    public void modify(int increase) {
        // Example: from 95, modify(10) gives 105, which is capped to 100; from 20, modify(-10)
        // gives 10, which is raised to 15.
        this.modifier += increase;
        if (this.modifier > 100)
            this.modifier = 100;
        else if (this.modifier < 15)
            this.modifier = 15;
        ThematicHelper.applyStatModifiers(provider, Stats.SPEED);
    }


    public void updateSpeed() {

        if (this.provider == null || this.provider.method_37908() == null) {
            return;
        }

        class_243 currentPosition = this.provider.method_19538();

        if (this.previousPosition != null) {

            double distance = currentPosition.method_1022(this.previousPosition);


            // Assumes one call per tick. A steady 0.5 displacement gives 10.0, and smoothing from
            // 0 yields 3.0, then 5.1, then 6.57, approaching 10.0.
            double instantSpeed = distance * TICKS_PER_SECOND;

            // Exponential smoothing of the per-tick speed
            this.currentSpeed = this.currentSpeed * (1 - SPEED_SMOOTHING_FACTOR) +
                    instantSpeed * SPEED_SMOOTHING_FACTOR;


            // The maximum follows the raw instant speed, not the smoothed one, so a single large
            // jump sets it.
            if (instantSpeed > this.maxRecordedSpeed) {
                this.maxRecordedSpeed = instantSpeed;
            }
        }


        // Stored on every call, so the next tick measures from here.
        this.previousPosition = currentPosition;
        this.lastUpdateTime = System.currentTimeMillis();
    }


    public double getCurrentSpeed() {
        return this.currentSpeed;
    }


    public String getFormattedSpeed() {
        return String.format("%.2f", this.currentSpeed) + " b/s";
    }


    public boolean isMoving() {
        return this.currentSpeed > 0.05;
    }


    private boolean shouldLimitPerformance = false;
    private int ticks = 0;
    /**
     * Current speed is never negative, so -1.0 differs from it by more than 0.1 and the first
     * eligible tick always syncs.
     */
    private double lastSyncedSpeed = -1.0;


    @Override
    public void serverTick() {
        updateSpeed();

        this.ticks++;


        if (this.ticks % 20 == 0) {
            checkPerformanceLimits();
        }


        if (shouldSync()) {
            EntityComponents.SPEED.sync(this.provider);
            lastSyncedSpeed = this.currentSpeed;
        }
    }


    private void checkPerformanceLimits() {
        // Other providers return here, so shouldLimitPerformance stays false for them.
        if (!(this.provider instanceof class_3222)) {
            return;
        }


        // Counts class_3222 entities other than the provider inside the provider's box after
        // method_1014(50); more than 3 turns throttling on.
        int nearbyPlayers = this.provider.method_37908().method_8390(
                class_3222.class,
                this.provider.method_5829().method_1014(50),
                player -> player != this.provider
        ).size();


        shouldLimitPerformance = nearbyPlayers > 3;


    }


    private boolean shouldSync() {

        // A change of 0.1 or less never syncs, whatever the tick.
        boolean significantlyChanged = Math.abs(this.currentSpeed - lastSyncedSpeed) > 0.1;

        if (!significantlyChanged) {
            return false;
        }


        // Throttled providers sync only on ticks divisible by 20 and others on even ticks; a 0.5
        // change at tick 30 syncs only when not throttled.
        if (shouldLimitPerformance) {

            return this.ticks % 20 == 0;
        } else {

            return this.ticks % 2 == 0;
        }
    }


    public boolean shouldLimitPerformance() {
        return shouldLimitPerformance;
    }


    public boolean canRunOnWater() {
        return this.currentSpeed > 8.0;
    }


    public boolean hasMirage() {
        if (this.provider instanceof MirageEntity) {
            return false;
        } else {
            // Either the speed_mirage ability or the SPEED_FORCE effect qualifies; the speed
            // needed is 20.0 while quantum_tunneling is active and 12.0 otherwise, so 15.0 passes
            // only without it.
            boolean hasMirage = (AbilityUtils.hasAbility(this.provider, "speed_mirage"));

            if (this.provider.method_6059(ThematicStatusEffects.SPEED_FORCE))
                hasMirage = true;

            if (AbilityUtils.isActive(this.provider, "quantum_tunneling"))
                return this.currentSpeed > 20.0 && hasMirage;
            return this.currentSpeed > 12.0 && hasMirage;
        }
    }


    public boolean canWallRun() {
        // Uses the smoothed speed, like the water threshold of 8.0, so a brief burst has to last
        // several ticks to cross 10.0.
        return this.currentSpeed > 10.0;
    }
}
