/*
 * A thrown gadget entity whose hits go to the ThematicGadget bound at construction. The inherited
 * collision dispatch calls method_7454 or method_24920, then the gadget's onCollision runs, and
 * the server discards the entity. So no throw outlives its first hit.
 */
package bond.thematic.api.registries.entity;

import bond.thematic.api.registries.armors.gadget.ThematicGadget;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_3857;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Thrown gadget (batarang, grenade ...). Its hits go to the gadget definition: onEntityHit or
 * onBlockHit first, then onCollision; a gadget is spent on its first hit.
 */
public class ThrowableEntity extends class_3857 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private final ThematicGadget gadget;

    public ThrowableEntity(class_1299<? extends ThrowableEntity> type, class_1937 world, ThematicGadget gadget) {
        super(type, world);
        this.gadget = gadget;
        // Shows a fresh stack of the gadget's item until a thrower replaces it, as
        // ThematicGadgetItem.createThrowable does.
        this.method_16940(new class_1799(gadget.getItem()));
    }

    public ThrowableEntity(class_1299<? extends ThrowableEntity> type, class_1937 world, class_1309 owner, ThematicGadget gadget) {
        super(type, owner, world);
        this.gadget = gadget;
        this.method_16940(new class_1799(gadget.getItem()));
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);
        // The entity-hit path may already have spent the gadget; it does not collide twice.
        if (!this.method_31481()) gadget.onCollision(this, hitResult);
        // Only the server discards, and a gadget already removed by its hooks is not discarded
        // again.
        if (!this.method_37908().field_9236 && !this.method_31481()) this.method_31472();
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        // The inherited entity-hit handling is not called, so the gadget's onEntityHit alone
        // decides what the hit does.
        gadget.onEntityHit(this, this.method_24921(), entityHitResult);
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        super.method_24920(blockHitResult);
        gadget.onBlockHit(blockHitResult);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
