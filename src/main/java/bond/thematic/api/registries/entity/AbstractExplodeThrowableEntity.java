/*
 * A GeckoLib-animated projectile that, on the server, explodes after a fuse or on impact and then
 * removes itself. Both paths go through explode(), which creates the blast at the centre of a
 * block position and discards the entity. The fuse and impact mode are kept in NBT.
 */
package bond.thematic.api.registries.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3966;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Grenade-like projectile: explodes where it hits when explodeOnImpact is set, otherwise it lands
 * and goes off once it is explodeTime ticks old (the fuse also ends a flight that hits nothing).
 */
public abstract class AbstractExplodeThrowableEntity extends class_1665 implements GeoEntity {
    /**
     * Needed by GeoEntity, which gets it back through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Compared against the entity's age in ticks, so 100 means 5 seconds.
     */
    protected int explodeTime = 100;
    protected boolean explodeOnImpact = true;
    protected float explosionPower = 2.0F;

    protected AbstractExplodeThrowableEntity(class_1299<? extends AbstractExplodeThrowableEntity> type, class_1937 world, @Nullable class_1309 owner) {
        super(type, world);
        // The projectile cannot be picked up, and method_7445 also returns an empty stack.
        this.field_7572 = class_1665.class_1666.field_7592;
        if (owner != null) {
            this.method_7432(owner);
            // Starts at the owner's eye height, lowered by 0.1.
            this.method_5814(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321());
        }
    }

    public void setExplodeOnImpact(boolean explodeOnImpact) {
        this.explodeOnImpact = explodeOnImpact;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // The removal check matters because explode() discards the entity but the tick still runs
        // to its end.
        if (!this.method_37908().field_9236 && !this.method_31481() && this.field_6012 >= explodeTime) {
            explode(this.method_37908(), this.method_24515());
        }
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        if (explodeOnImpact) {
            // Hitting an entity centres the blast on that entity's block rather than on the
            // projectile's own position.
            if (hitResult.method_17783() == class_239.class_240.field_1331) {
                explode(this.method_37908(), ((class_3966) hitResult).method_17782().method_24515());
            } else if (hitResult.method_17783() == class_239.class_240.field_1332) {
                explode(this.method_37908(), this.method_24515());
            }
            // Hit types other than entity and block do nothing here.
            return;
        }
        if (hitResult.method_17783() == class_239.class_240.field_1331) {
            // A fused charge bounces off bodies instead of hurting them.
            this.method_18799(this.method_18798().method_1021(-0.1));
            return;
        }
        // Block hits in fuse mode use the parent behaviour, and the fuse in method_5773 still sets
        // the charge off.
        super.method_7488(hitResult);
    }

    protected void explode(class_1937 world, class_2338 pos) {
        if (!world.field_9236) {
            // The blast is centred on the block, +0.5 on each axis, and uses explosionPower
            // without fire.
            world.method_8537(this.method_24921(), pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                    explosionPower, false, class_1937.class_7867.field_40888);
        }
        // Runs on both sides, so a client copy is discarded too.
        this.method_31472();
    }

    @Override
    protected class_1799 method_7445() {
        return class_1799.field_8037;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("ExplodeTime", explodeTime);
        nbt.method_10556("ExplodeOnImpact", explodeOnImpact);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Missing keys keep the field defaults.
        if (nbt.method_10545("ExplodeTime")) explodeTime = nbt.method_10550("ExplodeTime");
        if (nbt.method_10545("ExplodeOnImpact")) explodeOnImpact = nbt.method_10577("ExplodeOnImpact");
    }

    /**
     * Has no animation controllers, so nothing is animated.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
