/*
 * Each tick on the server, a swarm bat finds its owner from a stored UUID and discards itself once
 * that owner is gone or dead or its age passes LIFETIME. It then retargets to the nearest entity
 * the owner may hit, steers toward that target or toward a jittered point above the owner, and
 * bites with a cooldown. Only the owner's UUID is written to and read from NBT, so getOwner can
 * find the player again after a reload.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.Comparator;
import java.util.UUID;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1420;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;

/**
 * Bat of a bat swarm: it flutters around its owner, dives at the nearest thing the owner may hit
 * and nips it, and flies off after a few seconds.
 */
public class AngryBatEntity extends class_1420 {
    /**
     * The swarm spawns five bats a tick while active, so each bat lives only 3 seconds.
     */
    private static final int LIFETIME = 60;
    /**
     * Radius that AbilityUtils.aoeTargets searches around the owner, not around the bat.
     */
    private static final double TARGET_RANGE = 6.0;
    /**
     * Persisted owner id; the owner field is only a cache that getOwner refills from it.
     */
    private UUID ownerUuid;
    private class_1657 owner;
    private class_1309 target;
    /**
     * Ticks until the bat may bite again; set to 20 after each bite.
     */
    private int attackCooldown;

    public AngryBatEntity(class_1299<? extends AngryBatEntity> type, class_1937 world) {
        super(type, world);
        this.method_5875(true);
    }

    public AngryBatEntity(class_1937 world, class_1657 owner) {
        this(ThematicEntities.ANGRY_BAT_ENTITY, world);
        setOwner(owner);
    }

    public void setOwner(class_1657 owner) {
        this.owner = owner;
        // Keeps the UUID in step with the cached player, so a null owner also clears the saved id.
        this.ownerUuid = owner == null ? null : owner.method_5667();
    }

    public class_1657 getOwner() {
        // After a reload only the UUID is known; the world's player lookup fills the cache, which
        // stays null while that player is absent, and the tick then discards the bat.
        if (this.owner == null && this.ownerUuid != null) {
            this.owner = this.method_37908().method_18470(this.ownerUuid);
        }
        return this.owner;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Targeting, steering and biting run only on the server.
        if (this.method_37908().field_9236) return;

        class_1657 owner = getOwner();
        // With LIFETIME 60, a bat whose age counter reads 61 is discarded.
        if (owner == null || !owner.method_5805() || this.field_6012 > LIFETIME) {
            this.method_31472();
            return;
        }

        // Retargets when the target is missing or dead, and also every 20 ticks so the bat
        // switches to whatever is now nearest; other bats are filtered out so a swarm never chases
        // itself.
        if (this.target == null || !this.target.method_5805() || this.field_6012 % 20 == 0) {
            this.target = AbilityUtils.aoeTargets(owner, TARGET_RANGE).stream()
                    .filter(e -> !(e instanceof AngryBatEntity))
                    .min(Comparator.comparingDouble(e -> e.method_5858(this)))
                    .orElse(null);
        }

        // Without a target the bat circles a point above the owner's head, with some jitter.
        class_243 goal = this.target != null
                ? this.target.method_19538().method_1031(0, this.target.method_17682() * 0.6, 0)
                : owner.method_19538().method_1031((this.field_5974.method_43058() - 0.5) * 3, 1.5 + this.field_5974.method_43058(), (this.field_5974.method_43058() - 0.5) * 3);
        class_243 toGoal = goal.method_1020(this.method_19538());
        // The length guard avoids normalizing a near-zero vector; each tick keeps half the old
        // velocity and adds 0.35 toward the goal, so on a steady heading the speed settles at 0.7
        // (v = 0.5v + 0.35).
        if (toGoal.method_1027() > 1.0E-4) {
            this.method_18799(this.method_18798().method_1021(0.5).method_1019(toGoal.method_1029().method_1021(0.35)));
        }
        // atan2(-x, z) turns the horizontal direction to the goal into a yaw in degrees.
        this.method_36456((float) Math.toDegrees(Math.atan2(-toGoal.field_1352, toGoal.field_1350)));

        if (this.attackCooldown > 0) this.attackCooldown--;
        // A bite needs the bat's box, grown by 0.3, to overlap the target's box; it deals 1 damage
        // from the bat with the owner as attacker.
        if (this.target != null && this.attackCooldown <= 0 && this.method_5829().method_1014(0.3).method_994(this.target.method_5829())) {
            this.target.method_5643(this.method_48923().method_48815(this, owner), 1.0f);
            this.attackCooldown = 20;
        }
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Target and cooldown are not saved, so both restart after a reload.
        if (this.ownerUuid != null) nbt.method_25927("OwnerUUID", this.ownerUuid);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_25928("OwnerUUID")) this.ownerUuid = nbt.method_25926("OwnerUUID");
    }
}
