/*
 * Each tick on the server, a corps jet ends in a burst of corps particles once its owner is gone
 * or dead or its duration runs out. Otherwise fly steers it at its target, offset sideways for
 * wingmen, strikes on contact and then climbs for a fixed count before the next run. The corps is
 * mirrored into tracked data so clients can draw the trail in the right colour. Target UUID, slot,
 * corps, damage, duration, amplifier and climb counter are saved and loaded, and getTarget finds
 * the target again from its UUID.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.entity.ThematicPersistentProjectileEntity;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3965;

/**
 * Construct fighter jet of a corps jet squadron. It makes strafing runs at its target: dives in
 * (the wingmen, slots 1 and 2, come in from the left and right of the leader while still far
 * off), strikes the target for its damage and staggers it, climbs away and turns for the next run
 * until its duration is over. It flies through terrain and trails its corps colour.
 */
public class ConstructJetEntity extends ThematicPersistentProjectileEntity {
    /**
     * Blocks per tick; steer always rescales the velocity to this length.
     */
    private static final double SPEED = 1.2;
    /**
     * Share of the wanted direction blended into the heading each tick.
     */
    private static final double STEER = 0.2;
    /**
     * Sideways distance of a wingman's aim point from the target.
     */
    private static final double WING_OFFSET = 4.0;
    private static final int CLIMB_TICKS = 20;
    private static final int STAGGER_TICKS = 40;
    /**
     * Corps ordinal synced to clients, used only to pick the trail particle.
     */
    private static final class_2940<Integer> CORPS = class_2945.method_12791(ConstructJetEntity.class, class_2943.field_13327);
    private class_1309 target;
    private UUID targetUuid;
    private int formationSlot;
    private CorpsType corpsType = CorpsType.GREEN;
    /**
     * These defaults hold until setDamage, setDuration and setAmplifier are called after
     * construction.
     */
    private float damage = 6.0f;
    /**
     * The tick ends the jet once its age exceeds this times 20.
     */
    private double durationSeconds = 10.0;
    private int amplifier;
    /**
     * While above zero, fly climbs instead of chasing the target.
     */
    private int climbTicks;

    public ConstructJetEntity(class_1299<? extends ConstructJetEntity> type, class_1937 world) {
        super(type, world);
        this.field_7572 = class_1665.class_1666.field_7592;
        this.method_5875(true);
    }

    public ConstructJetEntity(class_1937 world, class_1657 owner, class_1309 target, int formationSlot, CorpsType corpsType) {
        this(ThematicEntities.CONSTRUCT_JET_ENTITY_TYPE, world);
        this.method_7432(owner);
        this.target = target;
        // The target must be non-null here; its UUID is kept so it can be found again after
        // loading.
        this.targetUuid = target.method_5667();
        this.formationSlot = formationSlot;
        if (corpsType != null) this.corpsType = corpsType;
        // Overwrites the GREEN default that method_5693 registered during the super constructor.
        this.field_6011.method_12778(CORPS, this.corpsType.ordinal());
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        // Registration with GREEN as default; the real corps is set by the constructor or by
        // loading.
        this.field_6011.method_12784(CORPS, CorpsType.GREEN.ordinal());
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    public void setDuration(double seconds) {
        this.durationSeconds = seconds;
    }

    public void setAmplifier(int amplifier) {
        this.amplifier = amplifier;
    }

    private class_1309 getTarget() {
        // Looking up an entity by UUID is only possible on the server; a dead target is reported
        // as null without clearing the cache, so the jet never chases it again and keeps climbing.
        if (this.target == null && this.targetUuid != null && this.method_37908() instanceof class_3218 world
                && world.method_14190(this.targetUuid) instanceof class_1309 living) {
            this.target = living;
        }
        return this.target != null && this.target.method_5805() ? this.target : null;
    }

    @Override
    public void method_5773() {
        if (this.method_37908() instanceof class_3218 world) {
            class_1297 owner = this.method_24921();
            // With the default 10 seconds, the jet ends once its age exceeds 200.
            if (owner == null || !owner.method_5805() || this.field_6012 > this.durationSeconds * 20) {
                // Twenty corps particles spread over 1, 0.5 and 1 blocks mark where the jet
                // vanished.
                world.method_14199(this.corpsType.getParticleType(), this.method_23317(), this.method_23318(), this.method_23321(), 20, 1.0, 0.5, 1.0, 0.05);
                this.method_31472();
                return;
            }
            fly(owner);
        }
        // The base tick moves the jet using the velocity fly has just set.
        super.method_5773();
        if (this.method_37908().field_9236) {
            // On the client the corps field keeps its GREEN default, so the synced ordinal is read
            // instead.
            this.method_37908().method_8406(CorpsType.values()[this.field_6011.method_12789(CORPS)].getParticleType(), this.method_23317(), this.method_23318(), this.method_23321(), 0, 0, 0);
        }
    }

    private void fly(class_1297 owner) {
        class_243 velocity = this.method_18798();
        // A jet with no velocity yet takes its facing as the heading.
        class_243 heading = velocity.method_1027() < 1.0E-6 ? this.method_5720() : velocity.method_1029();
        class_1309 target = getTarget();
        if (this.climbTicks > 0 || target == null) {
            // Pull up and away; a jet that lost its target keeps climbing until its time is over.
            this.climbTicks = Math.max(0, this.climbTicks - 1);
            // Keeps the horizontal heading and adds 0.6 upward; steer normalizes it.
            steer(new class_243(heading.field_1352, 0.6, heading.field_1350));
            return;
        }

        // Aims at the middle of the target's height.
        class_243 aim = target.method_19538().method_1031(0, target.method_17682() / 2.0, 0);
        class_243 toTarget = aim.method_1020(this.method_19538());
        // Wingmen hold their offset only while more than 8 blocks out, then close in on the target
        // itself; toTarget × up points to the right of the approach, e.g. north (0, 0, -1) gives
        // east (1, 0, 0), so slot 1 aims 4 to the left and slot 2 aims 4 to the right.
        if (this.formationSlot != 0 && toTarget.method_1033() > 8.0) {
            class_243 side = toTarget.method_1036(new class_243(0, 1, 0));
            if (side.method_1027() > 1.0E-6) {
                aim = aim.method_1019(side.method_1029().method_1021(this.formationSlot == 1 ? -WING_OFFSET : WING_OFFSET));
            }
        }
        steer(aim.method_1020(this.method_19538()));

        // Contact means the jet's box, grown by 0.5, overlaps the target's box; each strike starts
        // a 20-tick climb, so a run lands one hit.
        if (this.method_5829().method_1014(0.5).method_994(target.method_5829())) {
            strike(owner, target);
            this.climbTicks = CLIMB_TICKS;
        }
    }

    /**
     * Blends the current heading and the wanted direction 0.8 to 0.2, then rescales to SPEED;
     * heading (1, 0, 0) and wanted (0, 0, 1) give (0.8, 0, 0.2), a turn of about 14 degrees in one
     * tick.
     */
    private void steer(class_243 direction) {
        if (direction.method_1027() < 1.0E-6) return;
        class_243 velocity = this.method_18798();
        class_243 heading = velocity.method_1027() < 1.0E-6 ? direction.method_1029() : velocity.method_1029();
        class_243 turned = heading.method_1021(1.0 - STEER).method_1019(direction.method_1029().method_1021(STEER));
        // If the two exactly cancel, the jet flies straight along the wanted direction.
        this.method_18799(turned.method_1027() < 1.0E-6 ? direction.method_1029().method_1021(SPEED) : turned.method_1029().method_1021(SPEED));
        this.field_6007 = true;
    }

    private void strike(class_1297 owner, class_1309 target) {
        // For a living owner that AbilityUtils.canHit rejects, neither damage nor stagger is
        // applied; a non-living owner is not checked.
        if (owner instanceof class_1309 living && !AbilityUtils.canHit(living, target)) return;
        // A player owner gives a player-attack source; any other owner gives a source from the jet
        // with the owner as attacker.
        target.method_5643(owner instanceof class_1657 player ? this.method_48923().method_48802(player) : this.method_48923().method_48811(this, owner), this.damage);
        // Staggers for 40 ticks at the set amplifier, credited to the owner.
        target.method_37222(new class_1293(ThematicStatusEffects.STAGGER, STAGGER_TICKS, this.amplifier), owner);
        ((class_3218) this.method_37908()).method_14199(class_2398.field_11236, target.method_23317(), target.method_23323(0.5), target.method_23321(), 1, 0, 0, 0, 0);
    }

    /**
     * The jet only strikes on its runs, never on a stray collision.
     */
    @Override
    protected boolean method_26958(class_1297 entity) {
        return false;
    }

    /**
     * Jets fly through terrain.
     */
    @Override
    protected void method_24920(class_3965 hit) {
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Only the UUID is stored, never the live target.
        if (this.targetUuid != null) nbt.method_25927("Target", this.targetUuid);
        nbt.method_10569("FormationSlot", this.formationSlot);
        nbt.method_10582("Corps", this.corpsType.name());
        nbt.method_10548("JetDamage", this.damage);
        nbt.method_10549("Duration", this.durationSeconds);
        nbt.method_10569("Amplifier", this.amplifier);
        nbt.method_10569("ClimbTicks", this.climbTicks);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_25928("Target")) this.targetUuid = nbt.method_25926("Target");
        this.formationSlot = nbt.method_10550("FormationSlot");
        // The corps is stored by enum name, and valueOf throws on a name it does not know; the
        // tracked value is refreshed right after so clients see the loaded corps.
        if (nbt.method_10545("Corps")) this.corpsType = CorpsType.valueOf(nbt.method_10558("Corps"));
        this.field_6011.method_12778(CORPS, this.corpsType.ordinal());
        // Damage and duration keep their defaults when their keys are absent, while the int keys
        // read as 0 when missing.
        if (nbt.method_10545("JetDamage")) this.damage = nbt.method_10583("JetDamage");
        if (nbt.method_10545("Duration")) this.durationSeconds = nbt.method_10574("Duration");
        this.amplifier = nbt.method_10550("Amplifier");
        this.climbTicks = nbt.method_10550("ClimbTicks");
    }
}
