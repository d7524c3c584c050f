/*
 * On the client, forces auto-reload on when the main-hand gun has a reload override from
 * ThematicHelper. It reuses the same check that GunItemMixin applies to canReloadGun.
 */
package bond.thematic.api.mixin.guns;

import bond.thematic.api.util.ThematicHelper;

import com.vicmatskiv.pointblank.client.ClientEventHandler;
import com.vicmatskiv.pointblank.item.FireModeInstance;
import com.vicmatskiv.pointblank.item.GunItem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(value = ClientEventHandler.class, remap = false)
public class OverrideAutoReloadMixin {

    @Inject(method = "autoReloadEnabled", at = @At("HEAD"), cancellable = true)
    public void thematic$overrideAutoReload(class_1657 player, CallbackInfoReturnable<Boolean> cir){
        // field_6173 is the main-hand slot; items that are not guns fall through, so the original
        // autoReloadEnabled decides.
        if(player.method_6118(class_1304.field_6173).method_7909() instanceof GunItem){
            class_1799 gunStack = player.method_6118(class_1304.field_6173);
            FireModeInstance fireModeInstance = GunItem.getFireModeInstance(gunStack);

            Integer overrideValue = ThematicHelper.overrideCanReloadGun(gunStack, fireModeInstance);
            // Any non-null override, even zero, yields true; a null leaves the callback unset and
            // the original method runs.
            if (overrideValue != null) cir.setReturnValue(true);
        }
    }
}
