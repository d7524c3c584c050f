/*
 * Spawned at the thrower's eye with a fixed per-tick push, the ball speeds up along that direction
 * until it hits something or ages out. Both hit paths run only on the server and end in shatter(),
 * which deals no damage itself but freezes nearby targets, sprays particles and removes the ball.
 * Damage, freeze length and radius are set through the setters after construction, and they
 * survive saving through the NBT methods together with the push.
 */
package bond.thematic.mod.entity;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3855;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

/**
 * Ball of ice pushed along its launch direction like a fireball. What it hits takes the damage,
 * and everything the thrower may hit within the freeze radius of the impact is frozen.
 */
public class IceBallEntity extends class_3855 {
    /**
     * Acceleration added each tick along the launch direction, as a fireball's power.
     */
    private static final double ACCELERATION = 0.1;
    /**
     * Lifetime cap in ticks, checked only on the server; once the age passes 100 the ball is
     * discarded without shattering, so nothing is frozen.
     */
    private static final int MAX_AGE = 100;
    /**
     * Stays the zero vector when the launch direction is too short to normalize, and tick() then
     * adds nothing to the velocity.
     */
    private class_243 power = class_243.field_1353;
    /**
     * Defaults used until a setter or a saved tag changes them: 4 damage on a direct hit, 60 ticks
     * of freeze, a 2-block radius.
     */
    private float damage = 4.0f;
    private int freezeTicks = 60;
    private float freezeRadius = 2.0f;

    /**
     * The constructor the entity type's factory calls, including when a saved ball is loaded; the
     * push then comes back in method_5749.
     */
    public IceBallEntity(class_1299<? extends IceBallEntity> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Places the ball at the owner's eye height with the owner's yaw and pitch; only the direction
     * counts, not its length: (3, 0, 4) has length 5 and gives a power of (0.06, 0, 0.08).
     */
    public IceBallEntity(class_1937 world, class_1309 owner, double directionX, double directionY, double directionZ) {
        this(ThematicEntities.ICE_BALL_ENTITY_TYPE, world);
        this.method_7432(owner);
        this.method_5808(owner.method_23317(), owner.method_23320(), owner.method_23321(), owner.method_36454(), owner.method_36455());
        class_243 direction = new class_243(directionX, directionY, directionZ);
        // Below this squared length the vector is treated as no direction at all and the power is
        // left at zero.
        if (direction.method_1027() > 1.0E-7) {
            this.power = direction.method_1029().method_1021(ACCELERATION);
        }
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    public void setFreezeTicks(int freezeTicks) {
        this.freezeTicks = freezeTicks;
    }

    public void setFreezeRadius(float freezeRadius) {
        this.freezeRadius = freezeRadius;
    }

    @Override
    public void method_5773() {
        // The push goes in before super.method_5773() so the movement done there already uses the
        // raised velocity; with a power 0.1 long, speed grows by 0.1 blocks per tick along the
        // launch line.
        this.method_18799(this.method_18798().method_1019(this.power));
        super.method_5773();
        // Client copies only draw a trail particle a quarter block above the ball's feet each
        // tick; ageing out and hits are left to the server.
        if (this.method_37908().field_9236) {
            this.method_37908().method_8406(class_2398.field_28013, this.method_23317(), this.method_23318() + 0.25, this.method_23321(), 0, 0, 0);
        } else if (this.field_6012 > MAX_AGE) {
            this.method_31472();
        }
    }

    @Override
    protected void method_7454(class_3966 hit) {
        // Only the server resolves hits; a client copy returns without damaging, freezing or
        // removing itself.
        if (this.method_37908().field_9236) return;
        class_1297 owner = this.method_24921();
        // Damage is dealt when the owner is not a living entity, no owner included, or
        // AbilityUtils.canHit allows the pair; with no owner the ball itself is named as the
        // attacker. A non-living target takes nothing, yet the ball still shatters below.
        if (hit.method_17782() instanceof class_1309 target && (!(owner instanceof class_1309 living) || AbilityUtils.canHit(living, target))) {
            target.method_5643(this.method_48923().method_48811(this, owner == null ? this : owner), this.damage);
        }
        shatter(hit.method_17784());
    }

    @Override
    protected void method_24920(class_3965 hit) {
        // A block hit freezes the area exactly as an entity hit does, only without the direct
        // damage.
        if (this.method_37908().field_9236) return;
        shatter(hit.method_17784());
    }

    private void shatter(class_243 pos) {
        class_1297 owner = this.method_24921();
        // The box is a cube reaching freezeRadius on every side of the impact; the distance test
        // below trims it to a sphere.
        class_238 area = new class_238(pos, pos).method_1014(this.freezeRadius);
        for (class_1309 target : AbilityUtils.aoeTargets(this.method_37908(), area)) {
            // With a living owner AbilityUtils.canHit decides; otherwise only the owner itself is
            // skipped, and with no owner nobody is skipped here.
            if (owner instanceof class_1309 living ? !AbilityUtils.canHit(living, target) : target == owner) continue;
            // Distance is measured to the target's position, squared against the radius squared:
            // with radius 2, an offset of (1.5, 1.5, 0) lies inside the box, but 4.5 > 4, so that
            // target stays unfrozen.
            if (target.method_5707(pos) > this.freezeRadius * this.freezeRadius) continue;
            target.method_37222(new class_1293(ThematicStatusEffects.FROZEN, this.freezeTicks, 0), owner);
            // Raises the freeze counter to freezeTicks but never lowers it, so a target already
            // frozen for longer keeps its longer count.
            target.method_32317(Math.max(target.method_32312(), this.freezeTicks));
        }
        if (this.method_37908() instanceof class_3218 world) {
            world.method_14199(class_2398.field_28013, pos.field_1352, pos.field_1351, pos.field_1350, 30, this.freezeRadius / 2, 0.5, this.freezeRadius / 2, 0.05);
        }
        // Removing the ball here makes each ball shatter at most once.
        this.method_31472();
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10548("Damage", this.damage);
        nbt.method_10569("FreezeTicks", this.freezeTicks);
        nbt.method_10548("FreezeRadius", this.freezeRadius);
        nbt.method_10549("PowerX", this.power.field_1352);
        nbt.method_10549("PowerY", this.power.field_1351);
        nbt.method_10549("PowerZ", this.power.field_1350);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10545("Damage")) this.damage = nbt.method_10583("Damage");
        if (nbt.method_10545("FreezeTicks")) this.freezeTicks = nbt.method_10550("FreezeTicks");
        if (nbt.method_10545("FreezeRadius")) this.freezeRadius = nbt.method_10583("FreezeRadius");
        // The push keys are read without a presence check; a tag lacking them yields 0 for each,
        // so the ball loads with no push.
        this.power = new class_243(nbt.method_10574("PowerX"), nbt.method_10574("PowerY"), nbt.method_10574("PowerZ"));
    }
}
