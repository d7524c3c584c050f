/*
 * Thrown mace that flies out, then switches to return mode after a hit, once field_7576 exceeds 4,
 * or when method_7441 holds. In return mode it is steered back toward its owner each tick until a
 * player owner recovers it into the inventory. If the owner dies or is a spectating server player,
 * the server drops the stored stack (only when field_7572 is field_7593) and the mace is removed.
 * A hit deals a fixed 20 damage, with particles, class_1890 hooks and a one-in-eight stun. The
 * thrown stack is copied in, persisted under the "Mace" NBT key and handed out as fresh copies.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.ability.animations.WeaponAnimations;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.entity.ThematicPersistentProjectileEntity;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.item.weapons.NthMace;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3966;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class NthMaceEntity extends ThematicPersistentProjectileEntity implements GeoEntity {
    private final AnimatableInstanceCache animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * This starts as field_8037 in the typed constructor and otherwise holds a copy of the thrown
     * stack; method_7445 never hands out this instance itself.
     */
    private class_1799 itemStack;
    public int returnTimer;
    /**
     * Never reset once set, so a mace that has entered return mode stays in it.
     */
    private boolean dealtDamage;

    public NthMaceEntity(class_1299<? extends ThematicPersistentProjectileEntity> entityType, class_1937 world) {
        super(entityType, world);
        this.itemStack = class_1799.field_8037;
        // GeckoLib needs this registration for the server-side triggerAnim calls in method_5773 to
        // reach clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    public NthMaceEntity(class_1937 world) {
        this(ThematicEntities.NTH_MACE, world);
    }

    public NthMaceEntity(@NotNull class_1937 world, @NotNull class_1309 shooter, @NotNull class_1799 stack) {
        super(ThematicEntities.NTH_MACE, shooter, world);
        this.itemStack = stack.method_7972();
        // A stack whose item is not an NthMace gets the entity removed at once, though the copy is
        // still stored.
        if (!(stack.method_7909() instanceof NthMace)) {
            this.method_31472();
        }
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    public void method_5773() {
        super.method_5773();

        if((field_7576 > 4)) dealtDamage = true;

        class_1297 owner = this.method_24921();
        // An ownerless mace never enters this branch, so it keeps triggering the throwing
        // animation and is never steered back.
        if ((this.dealtDamage || this.method_7441()) && owner != null) {
            if (!this.isOwnerAlive()) {
                // Dropping happens only on the server, so the client just removes its copy.
                if (!this.method_37908().field_9236 && this.field_7572 == class_1665.class_1666.field_7593) {
                    this.method_5699(this.method_7445(), 0.1F);
                }
                this.method_31472();
            } else {
                this.method_7433(true);
                class_243 targetPos = owner.method_33571();
                class_243 currentPos = this.method_19538();
                class_243 direction = targetPos.method_1020(currentPos);

                // Within 1 block, since the squared distance is under 1, a player owner triggers
                // the pickup check, which inserts the item into the inventory and removes the mace
                // once that succeeds; any other owner just removes the mace.
                if (direction.method_1027() < 1.0) {
                    if (this.method_34714(owner) && owner instanceof class_1657) {
                        // If insertion fails, for example with a full inventory, the mace stays
                        // put and the check repeats next tick.
                        if (this.method_34713((class_1657) owner)) {
                            this.method_31472();
                        }
                    } else {
                        this.method_31472();
                    }
                } else {

                    this.triggerAnim("mace_controller", "idle");
                    // Pull the mace back towards its owner
                        double targetY = this.method_23318() + direction.field_1351 * 0.015 * 4.0;
                        this.method_23327(this.method_23317(), targetY, this.method_23321());
                        if (this.method_37908().field_9236) { // This is true if the side is the client
                            this.field_5971 = this.method_23318();
                        }
                        double speed = 0.2;
                        // The velocity keeps 95% of its value and gains 0.2 along the unit
                        // direction; held on one heading, it settles at 0.2 / 0.05 = 4 blocks per
                        // tick.
                        this.method_18799(this.method_18798().method_1021(0.95).method_1019(direction.method_1029().method_1021(speed)));
                        this.returnTimer++;

                }
            }
        } else {
            this.triggerAnim("mace_controller", "throwing");

        }
    }


    protected void method_7454(@NotNull class_3966 entityHitResult) {
        class_1297 target = entityHitResult.method_17782();
        class_1297 owner = this.method_24921();

        // Check if the target is null or if it's the owner and we're too close, then don't hit
        if (target == null) return;


        // From the fifth tick of age onward, the owner can be struck like any other target.
        if (target.equals(owner) && this.field_6012 < 5) return; // Prevent hitting the owner too soon

        if (target instanceof class_1309 victimEntity) {
            if (owner instanceof class_1309) {
             // A victim that may not hit the owner removes the mace with no damage, no sound and
             // no change to dealtDamage.
             if(!victimEntity.thematic$canHit((class_1309) owner)) {
                this.method_31472();
                return;
              }
            }
        }


        // With no owner, the mace itself is given as the attacker.
        class_1282 damageSource = this.method_48923().method_48799(this, owner == null ? this : owner);
        // This is set before the damage call, so even a hit that method_5643 refuses switches the
        // mace to return mode.
        this.dealtDamage = true;
        class_3414 soundEvent = class_3417.field_15213;
        float damage = 20f;


        // Particles, the class_1890 calls, method_7450 and the stun roll happen only when
        // method_5643 reports true; the bounce and sound below run either way.
        if (target.method_5643(damageSource, damage)) {
            if (this.method_37908() instanceof class_3218) {
                ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(this.method_37908(), this.method_19538(), new CircleParticle(0.25F, 2.0F, 64, ThematicParticleTypes.SHOCK_PARTICLE));
            }
            if (target instanceof class_1309) {
                class_1309 livingTarget = (class_1309) target;
                if (owner instanceof class_1309) {
                    class_1309 livingOwner = (class_1309) owner;
                    class_1890.method_8210(livingTarget, livingOwner);
                    class_1890.method_8213(livingOwner, livingTarget);
                }
                this.method_7450(livingTarget);

                // nextInt(8) yields 0 to 7, so matching 1 gives a 1 in 8 chance of STUN with
                // values 35 and 0.
                if(Thematic.random.nextInt(8) == 1) {
                    livingTarget.method_6092(new class_1293(ThematicStatusEffects.STUN, 35, 0));
                }
            }
        }

       // Scaling by (-0.01, -0.1, -0.01) reverses the mace and nearly stops it; for example, a
       // velocity of (1, 0.5, 1) becomes (-0.01, -0.05, -0.01).
       this.method_18799(this.method_18798().method_18805(-0.01, -0.1, -0.01));

        this.method_5783(soundEvent, 1.0F, 1.0F);
    }

    // Helper method to determine if the owner is alive
    private boolean isOwnerAlive() {
        class_1297 entity = this.method_24921();
        if (entity == null || !entity.method_5805()) {
            return false;
        }
        return !(entity instanceof class_3222) || !entity.method_7325(); // A server player in spectator mode doesn't count as alive
    }


    public void method_5694(@NotNull class_1657 player) {
        // Only the owner, or anyone when there is no owner, can collect the mace, and only once it
        // is returning; method_6103 runs before removal and only if insertion succeeded.
        if ((this.method_34714(player)) || this.method_24921() == null) {
            if (this.dealtDamage || this.method_7441()) {
                if (this.method_34713(player)) {
                    player.method_6103(this, 1);
                    this.method_31472();
                }
            }
        }
    }

    protected boolean method_34713(@NotNull class_1657 player) {
        // A fresh copy is inserted, so a failed insertion leaves the stored stack untouched.
        return (this.method_34714(player) || this.method_24921() == null) && player.method_31548().method_7394(this.method_7445());
    }

    protected class_1799 method_7445() {
        if (this.itemStack == null) return new class_1799(class_1802.field_8600);
        return this.itemStack.method_7972();
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10566("Mace", this.itemStack.method_7953(new class_2487()));
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10545("Mace")) this.itemStack = class_1799.method_7915(nbt.method_10562("Mace"));
    }

    protected float method_7436() {
        return 0.99F;
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The controller's state handler always continues, so animations play only when
        // method_5773 triggers "idle" or "throwing" by these exact names.
        controllers.add(
                new AnimationController<>(this, "mace_controller", state -> PlayState.CONTINUE)
                        .triggerableAnim("idle", WeaponAnimations.MACE_IDLE)
                        .triggerableAnim("throwing", WeaponAnimations.MACE_THROWING)
        );

    }



    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animatableInstanceCache;
    }
}
