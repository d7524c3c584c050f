package bond.thematic.api.mixin.core;

import bond.thematic.api.callbacks.ProjectileHitEventCallback;

import net.minecraft.class_1676;
import net.minecraft.class_239;
import net.minecraft.class_3966;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * A projectile reaching an entity goes past the projectile hooks first (reflects); one that takes
 * it cancels the hit before the projectile handles it.
 */
@Mixin(class_1676.class)
public class ProjectileEntityMixin {

    @Inject(method = "onCollision", at = @At("HEAD"), cancellable = true)
    private void thematic$entityHit(class_239 hit, CallbackInfo ci) {
        // Only entity hits reach the callback; block hits always go through. A true answer skips
        // the projectile's own collision handling entirely.
        if (hit instanceof class_3966 entityHit && ProjectileHitEventCallback.EVENT.invoker().interact((class_1676) (Object) this, entityHit.method_17782())) {
            ci.cancel();
        }
    }
}
