/*
 * Backs an ammo-bench block as a GeckoLib animatable container that reports zero slots and is
 * named by the key "container.ammo_bench". method_5443 decides whether a player may use it,
 * checking the world link first and then the player's distance to the block centre. The single
 * animation controller always answers PlayState.STOP, and GeckoLib reads its per-instance data
 * from the cache created at construction.
 */
package bond.thematic.mod.block.entity;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2561;
import net.minecraft.class_2621;
import net.minecraft.class_2680;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BlockEntityAmmoBench extends class_2621 implements GeoBlockEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public BlockEntityAmmoBench(class_2338 blockPos, class_2680 blockState) {
        super(ThematicBlockEntities.AMMO_BENCH_ENTITY, blockPos, blockState);
    }

    @Override
    public boolean method_11004(int type, int data) {
        return super.method_11004(type, data);
    }

    @Override
    public int method_5439() {
        return 0;
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // Refuses in order: when no world is attached, then when the world's lookup at field_11867
        // returns an object other than this one, and then on distance.
        if (field_11863 == null) {
            return false;
        } else if (field_11863.method_8321(field_11867) != this) {
            return false;
        } else {
            // The +0.5 on each axis turns the corner coordinates of field_11867 into the block's
            // centre. A result above 64.0 refuses, while exactly 64.0 still passes.
            if (player.method_5649((double)field_11867.method_10263() + 0.5D, (double)field_11867.method_10264() + 0.5D, (double)field_11867.method_10260() + 0.5D) > 64.0D) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    protected class_2371<class_1799> method_11282() {
        return null;
    }

    @Override
    protected void method_11281(class_2371<class_1799> inventory) {

    }

    @Override
    protected class_2561 method_17823() {
        return class_2561.method_43471("container.ammo_bench");
    }

    @Override
    protected class_1703 method_5465(int syncId, class_1661 playerInventory) {
        return null;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // The predicate ignores its state and always returns PlayState.STOP, so this controller
        // never plays an animation.
        controllerRegistrar.add(new AnimationController(this, state -> PlayState.STOP));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // Returns the single cache built at field initialisation, so every GeckoLib query on this
        // entity sees the same instance data.
        return this.cache;
    }
}
