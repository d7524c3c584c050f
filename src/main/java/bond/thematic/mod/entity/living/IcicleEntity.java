/*
 * An icicle that hangs and then homes. While field_6012 is below launchDelay, it holds still and
 * faces the target's mid-height on both sides. From then on the server steers it. The first flying
 * tick aims it straight at the target; after that, each tick curves it 30% toward the target at
 * the stored speed. Without a target, a motionless icicle is launched along its facing direction.
 * The damage and freeze come from GENERIC_EFFECT and FROZEN_EFFECT. Speed and delay are saved, and
 * the lifetime stretches with the delay.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2183;
import net.minecraft.class_243;
import net.minecraft.class_2398;
import net.minecraft.class_2487;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Icicle of a barrage: it hangs where it was formed, turned toward its target, until its launch
 * delay is over, then shoots at the target, steering after it. A hit deals its damage and freezes.
 */
public class IcicleEntity extends EffectProjectileEntity implements GeoEntity {
    private static final int FLIGHT_TICKS = 100;
    /**
     * Passed to homeOn: each tick, 30% of the new direction points at the target.
     */
    private static final double HOMING_FACTOR = 0.3;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Kept for icicles built with the type-only constructor, or loaded without Speed.
     */
    private double speed = 0.7;
    private int launchDelay;

    public IcicleEntity(class_1299<? extends IcicleEntity> type, class_1937 world) {
        super(type, world);
    }

    public IcicleEntity(class_1937 world, class_1657 owner, float damage, double speed) {
        super(ThematicEntities.ICICLE_ENTITY_TYPE, world, owner, damage, List.of(AbilityEffects.GENERIC_EFFECT, AbilityEffects.FROZEN_EFFECT));
        this.speed = speed;
    }

    public void setLaunchDelay(int launchDelay) {
        this.launchDelay = launchDelay;
    }

    @Override
    protected int getMaxAge() {
        // Age counts from spawning, so the hang is included: a delay of 20 allows 120 ticks.
        return this.launchDelay + FLIGHT_TICKS;
    }

    @Override
    public void method_5773() {
        class_1309 target = this.getTarget();
        if (this.field_6012 < this.launchDelay) {
            // Velocity is zeroed every tick while it hangs, whatever else pushed it.
            this.method_18799(class_243.field_1353);
            if (target != null) this.method_5702(class_2183.class_2184.field_9853, target.method_19538().method_1031(0, target.method_17682() / 2.0, 0));
        } else if (!this.method_37908().field_9236) {
            if (target != null) {
                // Factor 1.0 happens only on the exact tick the delay ends; a target that was null
                // then gets only the gradual 0.3 curve.
                homeOn(target, this.field_6012 == this.launchDelay ? 1.0 : HOMING_FACTOR, this.speed);
            } else if (this.method_18798().method_1027() < 1.0E-6) {
                // With no target, only an icicle at rest is launched. Once moving, it keeps its
                // current velocity.
                this.method_18799(this.method_5720().method_1021(this.speed));
            }
        }
        super.method_5773();
        if (this.method_37908().field_9236) {
            // Client only, one particle at the icicle each tick.
            this.method_37908().method_8406(class_2398.field_28013, this.method_23317(), this.method_23318(), this.method_23321(), 0, 0, 0);
        }
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10549("Speed", this.speed);
        nbt.method_10569("LaunchDelay", this.launchDelay);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // A save without Speed keeps the 0.7 default.
        if (nbt.method_10545("Speed")) this.speed = nbt.method_10574("Speed");
        this.launchDelay = nbt.method_10550("LaunchDelay");
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
