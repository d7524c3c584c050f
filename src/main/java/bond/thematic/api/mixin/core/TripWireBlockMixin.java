/*
 * Blocks placement of the block item whose block is class_2246.field_10589 by non-creative players
 * while the DISABLE_TRIPWIRE game rule is on, returning field_5814 in place of the vanilla
 * placement.
 */
package bond.thematic.api.mixin.core;

import bond.thematic.mod.world.ThematicGameRules;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1798;
import net.minecraft.class_2246;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1747.class)
public class TripWireBlockMixin {
    @Inject(
            at = @At("HEAD"),
            method = "place(Lnet/minecraft/item/ItemPlacementContext;)Lnet/minecraft/util/ActionResult;",
            cancellable = true)
    public void thematic$tripWireDupe(class_1750 context, CallbackInfoReturnable<class_1269> cir) {

        if (!context.method_8045().method_8450().method_8355(ThematicGameRules.DISABLE_TRIPWIRE)) {
            return;
        }

        class_1747 blockItem = (class_1747) (Object) this;

        // Only class_1798 items are checked, so a plain block item for the same block is not
        // stopped here.
        if ((Object) blockItem instanceof class_1798 aliasedBlockItem && ((Object) aliasedBlockItem.method_7711()).equals(class_2246.field_10589)) {

            class_1657 playerEntity = context.method_8036();
            // Placements with no player, and those made by creative players, continue to the
            // vanilla placement.
            if (playerEntity != null && !playerEntity.method_7337())  {

                cir.setReturnValue(class_1269.field_5814);
            }
        }
    }
}
