package bond.thematic.api.mixin.core;

import bond.thematic.api.event.EventBus;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_4050;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Fires the entity hooks: the water check (a listener may keep the entity out of the water) and a
 * player's pose change, heard before it happens.
 */
@Mixin(class_1297.class)
public class EntityMixin {

    @Inject(method = "updateWaterState", at = @At("HEAD"), cancellable = true)
    private void thematic$waterState(CallbackInfoReturnable<Boolean> cir) {
        // A true answer from the bus reports the entity as out of water, and the vanilla water
        // check never runs.
        if (EventBus.fireWaterStateEvent((class_1297) (Object) this)) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "setPose", at = @At("HEAD"))
    private void thematic$poseChange(class_4050 pose, CallbackInfo ci) {
        // Fires only on a real change and before the pose is set, so the old pose is still the
        // current one here.
        if ((Object) this instanceof class_1657 player && player.method_18376() != pose) {
            EventBus.firePoseChangeEvent(player, player.method_18376(), pose);
        }
    }
}
