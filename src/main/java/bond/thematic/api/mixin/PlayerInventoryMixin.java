/*
 * Injects into class_1661 so that each call to setStack, insertStack or addStack fires
 * InventoryChangeCallback with the owning class_1657, the stack and a slot index. It does so only
 * where field_9236 is false.
 */
package bond.thematic.api.mixin;

import bond.thematic.api.callbacks.InventoryChangeCallback;

import net.minecraft.class_1263;
import net.minecraft.class_1275;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1661.class)
public abstract class PlayerInventoryMixin implements class_1263, class_1275 {
    
    /**
     * The shadowed owner is used for the side check and is also passed to every listener.
     */
    @Shadow @Final public class_1657 field_7546;
    
    @Inject(method = "setStack", at = @At("TAIL"))
    private void thematic$onSetStack(int slot, class_1799 stack, CallbackInfo ci) {
        if (!field_7546.method_37908().field_9236) { // 只在服务器端触发
            InventoryChangeCallback.EVENT.invoker().onChange(field_7546, stack, slot);
        }
    }
    
    /**
     * Fires at every return whatever the Boolean result, so listeners also hear about inserts that
     * returned false.
     */
    @Inject(method = "insertStack(ILnet/minecraft/item/ItemStack;)Z", at = @At("RETURN"))
    private void thematic$onInsertStack(int slot, class_1799 stack, CallbackInfoReturnable<Boolean> cir) {
        if (!field_7546.method_37908().field_9236) { // 只在服务器端触发
            InventoryChangeCallback.EVENT.invoker().onChange(field_7546, stack, slot);
        }
    }
    
    /**
     * Runs at every return of addStack regardless of the Integer result.
     */
    @Inject(method = "addStack(Lnet/minecraft/item/ItemStack;)I", at = @At("RETURN"))
    private void thematic$onAddStack(class_1799 stack, CallbackInfoReturnable<Integer> cir) {
        if (!field_7546.method_37908().field_9236) { // 只在服务器端触发
            InventoryChangeCallback.EVENT.invoker().onChange(field_7546, stack, -1); // -1 表示没有具体槽位
        }
    }
}
