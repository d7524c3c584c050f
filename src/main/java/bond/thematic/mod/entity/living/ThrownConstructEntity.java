/*
 * Runs one of three phases on the server each tick, before the base projectile tick. While its age
 * is under launchMultiplier times 5, its velocity halves every tick so it hangs in place. After
 * that it homes on its target at rising speed, and with no target it gains 0.08 of downward speed
 * each tick. Block hits are ignored, and an entity hit bursts the particle before the base hit
 * handling runs. Clients trail the same particle.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.armors.effect.AbilityEffect;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

/**
 * Heavy corps construct (anchor, anvil, weight, rubble) conjured above a target. It hangs in the
 * air for a moment (the launch multiplier times five ticks), then slams into the target, passing
 * through terrain on the way; without a target it simply falls.
 */
public class ThrownConstructEntity extends EffectProjectileEntity {
    private static final int MAX_AGE = 100;
    private static final int HOVER_TICKS_PER_STEP = 5;
    private static final double MAX_SPEED = 1.6;
    /**
     * Used for the trail and the burst; it is not saved, so a reloaded construct uses this
     * default.
     */
    private class_2394 particle = class_2398.field_11251;
    /**
     * Saved to NBT; data without the key loads as 0, which skips hovering entirely.
     */
    private int launchMultiplier = 1;

    public ThrownConstructEntity(class_1299<? extends ThrownConstructEntity> type, class_1937 world) {
        super(type, world);
    }

    public ThrownConstructEntity(class_1299<? extends ThrownConstructEntity> type, class_1937 world, class_1657 owner, float damage, List<AbilityEffect> effects, class_2394 particle, int launchMultiplier) {
        super(type, world, owner, damage, effects);
        this.particle = particle;
        this.launchMultiplier = launchMultiplier;
    }

    @Override
    protected int getMaxAge() {
        return MAX_AGE;
    }

    @Override
    public void method_5773() {
        if (!this.method_37908().field_9236) {
            class_1309 target = this.getTarget();
            // For example, launchMultiplier 3 hovers for ticks 0 to 14, with a speed of 1.0
            // falling to 0.5, then 0.25 and so on. After hovering, the speed climbs from near 0 to
            // the 1.6 cap in 8 ticks.
            if (this.field_6012 < this.launchMultiplier * HOVER_TICKS_PER_STEP) {
                this.method_18799(this.method_18798().method_1021(0.5));
            } else if (target != null) {
                // Speeds up by 0.2 a tick until it reaches full speed.
                homeOn(target, 0.5, Math.min(MAX_SPEED, this.method_18798().method_1033() + 0.2));
            } else {
                // Without a target it only falls, gaining 0.08 downward each tick.
                this.method_18799(this.method_18798().method_1031(0, -0.08, 0));
            }
        }
        super.method_5773();
        if (this.method_37908().field_9236) {
            // One trail particle per client tick.
            this.method_37908().method_8406(this.particle, this.method_23317(), this.method_23318(), this.method_23321(), 0, 0, 0);
        }
    }

    /**
     * Blocks do not stop the construct.
     */
    @Override
    protected void method_24920(class_3965 hit) {
    }

    @Override
    protected void method_7454(class_3966 hit) {
        if (this.method_37908() instanceof class_3218 world) {
            world.method_14199(this.particle, this.method_23317(), this.method_23318(), this.method_23321(), 20, 0.6, 0.6, 0.6, 0.05);
        }
        // The burst is shown first, and the base hit handling runs afterwards.
        super.method_7454(hit);
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("LaunchMultiplier", this.launchMultiplier);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        this.launchMultiplier = nbt.method_10550("LaunchMultiplier");
    }
}
