/*
 * Changes which entity the slow projectile's hit logic treats as the shooter by redirecting one
 * owner lookup inside onEntityHit.
 */
package bond.thematic.api.mixin.guns;

import bond.thematic.mod.entity.living.ArkilloEntityAbstract;

import com.vicmatskiv.pointblank.entity.SlowProjectile;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(SlowProjectile.class)
public class SlowProjectileMixin {

    // Projectiles fired by Arkillo entities are treated as ownerless on hit
    @Redirect(method = "onEntityHit", at = @At(value = "INVOKE", target = "Lcom/vicmatskiv/pointblank/entity/SlowProjectile;getOwner()Lnet/minecraft/entity/Entity;"))
    private class_1297 safeGetOwner(SlowProjectile instance) {
        // method_24921 is the projectile's real owner lookup. Any other owner, null included,
        // passes through unchanged, and no other getOwner call is affected.
        class_1297 owner = instance.method_24921();
        if (owner instanceof ArkilloEntityAbstract) {
            return null;
        }
        return owner;
    }
}
