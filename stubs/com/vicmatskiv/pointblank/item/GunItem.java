// Stand-in for Point Blank's GunItem: a GeckoLib-animated gun whose ammo lives in the stack tag.
package com.vicmatskiv.pointblank.item;

import com.vicmatskiv.pointblank.util.MiscUtil;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Ammo is one "ammo" int in the stack's tag whatever fire mode is passed, and each gun has just a
 * "single" mode sized by the builder; the player is not used, so with capacity 30 and 12 loaded a
 * reload adds 18.
 */
public class GunItem extends HurtingItem implements GeoItem {
    private static final String AMMO_TAG = "ammo";
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private final FireModeInstance mainFireMode;

    public GunItem(class_1792.class_1793 properties, HurtingItem.Builder<?> builder) {
        super(properties, builder);
        this.mainFireMode = new FireModeInstance("single", builder.maxAmmoCapacity);
    }

    public static FireModeInstance getFireModeInstance(class_1799 stack) {
        return stack.method_7909() instanceof GunItem gun ? gun.mainFireMode : null;
    }

    public static int getAmmo(class_1799 stack, FireModeInstance fireMode) {
        class_2487 tag = MiscUtil.getTag(stack);
        return tag == null ? 0 : tag.method_10550(AMMO_TAG);
    }

    public static void setAmmo(class_1799 stack, FireModeInstance fireMode, int ammo) {
        MiscUtil.getOrCreateTag(stack).method_10569(AMMO_TAG, ammo);
    }

    public boolean requestReloadFromServer(class_1657 player, class_1799 stack) {
        return canReloadGun(stack, player, getFireModeInstance(stack)) > 0;
    }

    // Rounds that a reload would add.
    public int canReloadGun(class_1799 stack, class_1657 player, FireModeInstance fireMode) {
        return Math.max(0, fireMode.getMaxAmmoCapacity() - getAmmo(stack, fireMode));
    }

    public int reloadGun(class_1799 stack, class_1657 player, FireModeInstance fireMode) {
        int added = canReloadGun(stack, player, fireMode);
        setAmmo(stack, fireMode, getAmmo(stack, fireMode) + added);
        return added;
    }

    // A gun carried in an inventory keeps its stack in shape every tick.
    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        ensureItemStack(stack, world, entity, false);
    }

    public void ensureItemStack(class_1799 stack, class_1937 level, class_1297 entity, boolean isOffhand) {
        MiscUtil.getOrCreateTag(stack);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
