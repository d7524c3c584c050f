/*
 * Hooks the gun item's reload and stack-setup logic so ThematicHelper can take over results for
 * certain stacks. Reload requests go to the helper after the original method returns. Reload
 * checks and reload amounts are asked of the helper first, and fall through to the original only
 * when it answers null. Stacks whose tag carries one of three thematic markers get a full magazine
 * on their first ensureItemStack pass, recorded by an Init flag in the same tag.
 */
package bond.thematic.api.mixin.guns;

import bond.thematic.api.util.ThematicHelper;

import com.vicmatskiv.pointblank.item.FireModeInstance;
import com.vicmatskiv.pointblank.item.GunItem;
import com.vicmatskiv.pointblank.item.HurtingItem;
import com.vicmatskiv.pointblank.util.MiscUtil;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import software.bernie.geckolib.animatable.GeoItem;

@Mixin(value = GunItem.class, remap = false)
public abstract class GunItemMixin extends HurtingItem implements GeoItem {

    public GunItemMixin(class_1792.class_1793 properties, HurtingItem.Builder<?> builder) {
        super(properties, builder);
    }

    /**
     * Runs at RETURN, so the original reload request has already produced its result and the
     * helper receives the callback to inspect or replace it.
     */
    @Inject(at = @At("RETURN"), method ="requestReloadFromServer", remap = false, cancellable = true)
    public void thematic$overrideRequest(class_1657 player, class_1799 itemStack, CallbackInfoReturnable<Boolean> cir) {
        ThematicHelper.overrideRequestReloadFromServer(player, itemStack, cir);
    }

    @Inject(at = @At("HEAD"), method ="canReloadGun", remap = false, cancellable = true)
    public void thematic$overrideReload(class_1799 gunStack, class_1657 player, FireModeInstance fireModeInstance, CallbackInfoReturnable<Integer> cir) {
        Integer overrideValue = ThematicHelper.overrideCanReloadGun(gunStack, fireModeInstance);
        // A null answer means no override, so the original canReloadGun runs; any number, zero
        // included, becomes the return value and skips the original body.
        if (overrideValue != null) {
            cir.setReturnValue(overrideValue);
        }
    }

    @Inject(at = @At("HEAD"), method ="reloadGun", remap = false, cancellable = true)
    public void thematic$overrideAmmo(class_1799 gunStack, class_1657 player, FireModeInstance fireModeInstance, CallbackInfoReturnable<Integer> cir) {
        Integer overrideValue = ThematicHelper.overrideReloadGun(gunStack, player, fireModeInstance);
        // Same contract as the reload check: null keeps the original reloadGun, while any other
        // value replaces its result.
        if (overrideValue != null) {
            cir.setReturnValue(overrideValue);
        }
    }

    @Inject(at = @At("RETURN"), method ="ensureItemStack", remap = false)
    public void thematic$ensureItemStack(class_1799 itemStack, class_1937 level, class_1297 entity, boolean isOffhand, CallbackInfo ci) {
        class_2487 stateTag = MiscUtil.getOrCreateTag(itemStack);
        FireModeInstance fireModeInstance = GunItem.getFireModeInstance(itemStack);
        // Only stacks carrying at least one of these keys are topped up; every other stack returns
        // here untouched.
        boolean hasThematicType = stateTag.method_10545("ThematicComponentTypePerm") || stateTag.method_10545("ThematicComponentType") || stateTag.method_10545("no_ring_requirement");

        if (!hasThematicType) {
            return;
        }

        // Fill the magazine only once per stack
        if (stateTag == null || stateTag.method_10545("Init")) {
            return;
        }

        // Ammo goes to the fire mode's maximum capacity, then Init is set and the tag written
        // back, so later calls return at the check above.
        GunItem.setAmmo(itemStack, fireModeInstance, fireModeInstance.getMaxAmmoCapacity());
        stateTag.method_10556("Init", true);
        MiscUtil.setTag(itemStack, stateTag);
    }
}
