/*
 * A flying mob that lives at most 240 ticks, follows the player stored as its owner and attacks
 * the nearest other living player within 32 blocks. The owner is kept as a UUID, saved to NBT
 * along with the lifetime counter. A cached player reference is resolved lazily from the server
 * world, so after a reload the drone finds its owner again if that player is in the same world;
 * otherwise the server discards it. The attack goal (priority 1) and the follow goal (priority 2)
 * both claim movement, so following only gets control while the attack goal has no target.
 */
package bond.thematic.mod.entity.living;

import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1314;
import net.minecraft.class_1335;
import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import org.joml.Vector3f;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;

/**
 * Short-lived drone that follows its owner and attacks the nearest other player.
 * Has a GeckoLib rig but plays no animations; visuals come from particles.
 */
public class DroneEntity extends class_1314 implements GeoAnimatable {
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    /**
     * The UUID is the persisted identity. The cached reference below is null on the client, and
     * after loading until it is resolved.
     */
    private UUID ownerUuid;
    private class_1657 cachedOwner;
    /**
     * Saved with the entity, so a reloaded drone keeps its remaining time instead of starting a
     * fresh 240 ticks.
     */
    private int lifetimeTicks = 0;

    public DroneEntity(class_1299<? extends class_1314> type, class_1937 world) {
        super(type, world);
        this.field_6207 = new class_1335(this);
    }

    /**
     * Base mob attributes with these four overrides. The attack goal below uses its own hard-coded
     * damage (12) and search radius (32) rather than reading these values.
     */
    public static class_5132.class_5133 createDroneAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 200.0)
                .method_26868(class_5134.field_23721, 16.0)
                .method_26868(class_5134.field_23719, 0.35)
                .method_26868(class_5134.field_23717, 32.0);
    }

    public void setOwner(class_1657 owner) {
        // A null owner or a client-side call is ignored, so client copies never hold an owner. A
        // later call replaces the previous owner.
        if (owner != null && !this.method_37908().method_8608()) {
            this.ownerUuid = owner.method_5667();
            this.cachedOwner = owner;
        }
    }

    public class_1657 getOwner() {
        // The lookup only happens in a server world. It yields null when no player with that UUID
        // is in this world, and null is not cached, so the lookup is retried on the next call.
        if (this.cachedOwner == null && this.ownerUuid != null && this.method_37908() instanceof class_3218 serverWorld) {
            this.cachedOwner = serverWorld.method_18470(this.ownerUuid);
        }
        return this.cachedOwner;
    }

    public UUID getOwnerUuid() {
        return ownerUuid;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // The UUID is written only once set; the lifetime is always written.
        if (this.ownerUuid != null) {
            nbt.method_25927("OwnerUUID", this.ownerUuid);
        }
        nbt.method_10569("LifetimeTicks", this.lifetimeTicks);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Keys missing from old or partial data leave the current field values unchanged.
        if (nbt.method_25928("OwnerUUID")) {
            this.ownerUuid = nbt.method_25926("OwnerUUID");
        }
        if (nbt.method_10545("LifetimeTicks")) {
            this.lifetimeTicks = nbt.method_10550("LifetimeTicks");
        }
    }

    @Override
    protected void method_5959() {
        // Goals are registered only on the server, so client drones never steer themselves.
        if (!this.method_37908().method_8608()) {
            this.field_6201.method_6277(1, new DroneAttackGoal(this));
            this.field_6201.method_6277(2, new DroneFollowOwnerGoal(this));
        }
    }

    @Override
    public void method_5773() {
        super.method_5773();
        this.lifetimeTicks++;
        // The counter rises after the parent tick. A drone loaded with 239 ticks gets exactly one
        // more tick.
        if (this.lifetimeTicks >= 240) {
            this.method_31472();
            return;
        }
        // Resolve the owner lazily from the stored UUID on the server
        if (!this.method_37908().method_8608() && this.cachedOwner == null && this.ownerUuid != null && this.method_37908() instanceof class_3218 serverWorld) {
            this.cachedOwner = serverWorld.method_18470(this.ownerUuid);
        }
        // On the server, a drone whose owner cannot be found in this world, or is dead, is removed
        // at once.
        if (!this.method_37908().method_8608() && (this.getOwner() == null || this.getOwner().method_29504())) {
            this.method_31472();
            return;
        }
        // Internal visuals: particle trail (client only).
        if (this.method_37908().method_8608()) {
            // Three particles per tick, offset up to ±0.15 horizontally and placed 0.3 to 0.5
            // above the drone's position. A coin flip picks red dust or the other particle type.
            for (int i = 0; i < 3; i++) {
                double offsetX = (this.field_5974.method_43058() - 0.5) * 0.3;
                double offsetY = 0.4 + (this.field_5974.method_43058() - 0.5) * 0.2;
                double offsetZ = (this.field_5974.method_43058() - 0.5) * 0.3;
                if (this.field_5974.method_43056()) {
                    this.method_37908().method_8406(new class_2390(new Vector3f(1f, 0f, 0f), 1.0f), this.method_23317() + offsetX, this.method_23318() + offsetY, this.method_23321() + offsetZ, 0.0, 0.01, 0.0);
                } else {
                    this.method_37908().method_8406(class_2398.field_11251, this.method_23317() + offsetX, this.method_23318() + offsetY, this.method_23321() + offsetZ, 0.0, 0.02, 0.0);
                }
            }
        }
        // Periodic sound on the server
        if (!this.method_37908().method_8608()) {
            // Every fifth tick of age the sound plays, with pitch randomized between 0.8 and 1.2.
            if (this.field_6012 % 5 == 0) {
                ((class_3218) this.method_37908()).method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_20605, class_3419.field_15254, 0.4f, 0.8f + this.field_5974.method_43057() * 0.4f);
            }
            // Cluster: push away from other drones
            List<class_1297> nearby = this.method_37908().method_8335(this, this.method_5829().method_1014(1.0));
            for (class_1297 e : nearby) {
                if (e instanceof DroneEntity) {
                    double dx = e.method_23317() - this.method_23317();
                    double dz = e.method_23321() - this.method_23321();
                    double dist = Math.sqrt(dx * dx + dz * dz);
                    // A neighbour at the exact same horizontal spot is skipped, because dividing
                    // by a zero distance gives no direction. Otherwise each neighbouring drone
                    // adds a 0.05 horizontal push away from it. For example, a drone 0.5 blocks
                    // due east changes this drone's x velocity by -0.05.
                    if (dist > 0) {
                        double push = 0.05;
                        this.method_18799(this.method_18798().method_1031(-dx / dist * push, 0, -dz / dist * push));
                        // Flags the velocity as changed so the new motion is sent to clients.
                        this.field_6037 = true;
                    }
                }
            }
        }
    }

    /**
     * Prevent standard fall damage (drone is meant to be in the air).
     */
    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        return false;
    }

    private static class DroneFollowOwnerGoal extends class_1352 {
        private final DroneEntity drone;

        public DroneFollowOwnerGoal(DroneEntity drone) {
            this.drone = drone;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
        }

        @Override
        public boolean method_6264() {
            class_1657 owner = drone.getOwner();
            return owner != null && !owner.method_29504();
        }

        @Override
        public void method_6268() {
            class_1657 owner = drone.getOwner();
            if (owner == null) return;
            // Example: the owner stands 5 blocks away at the same feet height. Then dy = 1.5 and
            // dist ≈ 5.22 > 3, so the velocity is set to 0.35 toward a point 1.5 above the owner's
            // feet. Within 3 blocks nothing is set and the drone keeps its current motion.
            double desiredDist = 3.0;
            double dx = owner.method_23317() - drone.method_23317();
            double dy = owner.method_23318() + 1.5 - drone.method_23318();
            double dz = owner.method_23321() - drone.method_23321();
            double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (dist > desiredDist) {
                double speed = 0.35;
                // This replaces the velocity outright rather than adding to it.
                drone.method_18800(dx / dist * speed, dy / dist * speed, dz / dist * speed);
                drone.field_6037 = true;
            }
        }
    }

    private static class DroneAttackGoal extends class_1352 {
        private final DroneEntity drone;
        private class_1657 target;

        public DroneAttackGoal(DroneEntity drone) {
            this.drone = drone;
            // Claims both movement and look, so it overrides the lower-priority follow goal while
            // running.
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            // The current target is kept while it is alive; a new search happens only when it is
            // missing or dead.
            if (this.target == null || !this.target.method_5805()) {
                this.target = findNearestTarget();
            }
            return this.target != null;
        }

        @Override
        public boolean method_6266() {
            return this.target != null && this.target.method_5805();
        }

        @Override
        public void method_6268() {
            if (this.target == null || !this.target.method_5805()) {
                this.target = findNearestTarget();
                if (this.target == null) return;
            }
            // Move toward target
            double dx = target.method_23317() - drone.method_23317();
            // Aims at half the target's height rather than its feet.
            double dy = target.method_23323(0.5) - drone.method_23318();
            double dz = target.method_23321() - drone.method_23321();
            double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
            // Within 0.5 blocks the drone stops setting velocity, which avoids dividing by a
            // near-zero distance and jittering on the target.
            if (dist > 0.5) {
                double speed = 0.6;
                drone.method_18800(dx / dist * speed, dy / dist * speed, dz / dist * speed);
                drone.field_6037 = true;
            }
            // Damage when close
            if (dist < 1.5 && !isOwner(this.target)) {
                class_1657 owner = drone.getOwner();
                // Damage attributed to the drone and its owner
                class_1282 damageSource = drone.method_37908().method_48963().method_48815(drone, owner);
                target.method_5643(damageSource, 12.0f);
                if (drone.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14959, class_3419.field_15248, 1.0f, 0.9f + drone.method_6051().method_43057() * 0.2f);
                    // 30 particles are spread ±0.4 around a point 1 block above the target's feet.
                    serverWorld.method_14199(class_2398.field_29644, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 30, 0.4, 0.4, 0.4, 0.1);
                }
            }
        }

        private class_1657 findNearestTarget() {
            // Candidates are living, non-owner players inside the drone's box grown by 32 blocks.
            // The smallest squared distance wins, and the result is null when there are none. With
            // no resolvable owner, every living player qualifies.
            return drone.method_37908().method_8390(class_1657.class, drone.method_5829().method_1014(32.0), e -> e.method_5805() && !isOwner(e))
                    .stream().min((a, b) -> Double.compare(a.method_5858(drone), b.method_5858(drone))).orElse(null);
        }

        private boolean isOwner(class_1657 entity) {
            class_1657 owner = drone.getOwner();
            // Compares UUIDs rather than references, so the check still holds after the cached
            // owner object is looked up again.
            return entity != null && owner != null && entity.method_5667().equals(owner.method_5667());
        }
    }

    // ======= GeckoLib =======
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // No animations needed; we drive visuals via particles.
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public double getTick(Object o) {
        // The animation clock is the entity's age offset by the hash of the passed object.
        return this.field_6012 + o.hashCode();
    }
}
