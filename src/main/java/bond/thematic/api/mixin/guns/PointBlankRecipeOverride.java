/*
 * Lets the Thematic config shut off the Point Blank printer. While disablePointBlankRecipes() is
 * true, opening the printer yields no menu and any craft attempt fails before the original code
 * runs.
 */
package bond.thematic.api.mixin.guns;

import bond.thematic.mod.Thematic;

import com.vicmatskiv.pointblank.block.entity.PrinterBlockEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = PrinterBlockEntity.class, remap = false)
public class PointBlankRecipeOverride {

    @Inject(method = "createMenu", at = @At("HEAD"), cancellable = true, remap = false)
    public void thematic$cancelMenu(int id, class_1661 playerInventory, class_1657 player, CallbackInfoReturnable<class_1703> cir) {
        // Returning a null menu at HEAD skips the original createMenu, so no screen handler is
        // built for the player.
        if(Thematic.config.disablePointBlankRecipes()) cir.setReturnValue(null);
    }

    @Inject(method = "tryCrafting", at = @At("HEAD"), cancellable = true, remap = false)
    public void thematic$cancelRecipe(class_1657 player, class_2960 resourceLocation, PrinterBlockEntity.CraftingEventHandler eventHandler, CallbackInfoReturnable<Boolean> cir){
        // The flag is read on every call, so a config change applies to the next craft attempt.
        if(Thematic.config.disablePointBlankRecipes()) cir.setReturnValue(false);
    }
}
