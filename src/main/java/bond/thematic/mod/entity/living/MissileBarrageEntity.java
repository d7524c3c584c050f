/*
 * A barrage missile whose flight is steered only on the server and whose trail is drawn only on
 * the client. Each server tick `method_5773` sets the velocity: an upward drift during the launch
 * window, then homing on a target or holding the current direction at `speed`. It then runs the
 * base tick. The client copy reads the tracked `CORPS` ordinal to pick its trail particle, so
 * `setCorpsParticleType` must be called on the server for clients to show the corps particle.
 * Launch multiplier, homing, speed and corps survive a save through the NBT pair at the end.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

/**
 * Construct missile of a corps barrage. It drifts up from its launch grid for a moment (longer the
 * higher its launch multiplier, so the rows leave one after another), then flies at its speed,
 * curving toward the target by its homing factor each tick, and trails its corps particle.
 */
public class MissileBarrageEntity extends EffectProjectileEntity {
    /**
     * Lifetime in ticks handed to the base class through `getMaxAge`.
     */
    private static final int MAX_AGE = 200;
    /**
     * Ticks of drifting per step of the launch multiplier.
     */
    private static final int LAUNCH_TICKS_PER_STEP = 4;
    // The corps' ordinal, or -1 for none; the client's copy draws the trail from it.
    private static final class_2940<Integer> CORPS = class_2945.method_12791(MissileBarrageEntity.class, class_2943.field_13327);
    /**
     * Particle the client draws whenever the tracked corps is -1.
     */
    private class_2394 trail = class_2398.field_11251;
    private CorpsType corpsType;
    /**
     * With the default 1, the missile drifts for 1 × 4 = 4 ticks; a multiplier of 3 gives 12.
     */
    private int launchMultiplier = 1;
    private float homingFactor = 0.15f;
    private float speed = 0.35f;

    /**
     * Used when the entity is made from its type alone, so every field keeps its default and the
     * corps stays -1 until set.
     */
    public MissileBarrageEntity(class_1299<? extends MissileBarrageEntity> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Leaves the corps unset; until `setCorpsParticleType` runs, clients draw the default
     * particle.
     */
    public MissileBarrageEntity(class_1937 world, class_1657 owner, float damage, List<AbilityEffect> effects, class_2394 trail, int launchMultiplier) {
        super(ThematicEntities.MISSILE_BARRAGE_ENTITY_TYPE, world, owner, damage, effects);
        this.trail = trail;
        this.launchMultiplier = launchMultiplier;
    }

    /**
     * Writing the ordinal into the tracker is what reaches clients; the `trail` field only changes
     * on the side that calls this.
     */
    public void setCorpsParticleType(CorpsType corpsType) {
        this.corpsType = corpsType;
        this.trail = corpsType.getParticleType();
        this.field_6011.method_12778(CORPS, corpsType.ordinal());
    }

    /**
     * Registers `CORPS` with -1 after the base class registers its own data; the `method_12778`
     * call in `setCorpsParticleType` needs this entry to exist first.
     */
    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(CORPS, -1);
    }

    public void setHomingFactor(float homingFactor) {
        this.homingFactor = homingFactor;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    protected int getMaxAge() {
        return MAX_AGE;
    }

    @Override
    public void method_5773() {
        if (!this.method_37908().field_9236) {
            // Adds 0.01 upward each tick of the window, so over a 4-tick window the climb adds up
            // to 0.04.
            if (this.field_6012 < this.launchMultiplier * LAUNCH_TICKS_PER_STEP) {
                this.method_18799(this.method_18798().method_1031(0, 0.01, 0));
            } else {
                class_1309 target = this.getTarget();
                if (target != null) {
                    homeOn(target, this.homingFactor, this.speed);
                } else {
                    class_243 velocity = this.method_18798();
                    // Only the length is rescaled and the direction is kept; a near-zero velocity
                    // is left untouched instead of being normalized.
                    if (velocity.method_1027() > 1.0E-6) this.method_18799(velocity.method_1029().method_1021(this.speed));
                }
            }
        }
        // Runs after the server has set this tick's velocity.
        super.method_5773();
        if (this.method_37908().field_9236) {
            int corps = this.field_6011.method_12789(CORPS);
            // One particle per client tick at the missile's position, with zero motion.
            this.method_37908().method_8406(corps < 0 ? this.trail : CorpsType.values()[corps].getParticleType(), this.method_23317(), this.method_23318(), this.method_23321(), 0, 0, 0);
        }
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("LaunchMultiplier", this.launchMultiplier);
        nbt.method_10548("HomingFactor", this.homingFactor);
        nbt.method_10548("Speed", this.speed);
        // The corps is stored by enum name, and only when one was set.
        if (this.corpsType != null) nbt.method_10582("Corps", this.corpsType.name());
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Read without a presence check, so a tag lacking the key gives 0 and no drift window at
        // all.
        this.launchMultiplier = nbt.method_10550("LaunchMultiplier");
        if (nbt.method_10545("HomingFactor")) this.homingFactor = nbt.method_10583("HomingFactor");
        if (nbt.method_10545("Speed")) this.speed = nbt.method_10583("Speed");
        // Goes through the setter so the trail and the tracked ordinal are restored too; an
        // unknown name makes `valueOf` throw.
        if (nbt.method_10545("Corps")) setCorpsParticleType(CorpsType.valueOf(nbt.method_10558("Corps")));
    }
}
