/*
 * Hooks the head of five class_1309 methods, so each hook runs before the vanilla body. The tick
 * and fall hooks only notify listeners. The jump and breathing hooks can cut the method short by
 * cancelling it or setting its return value. The damage hook replaces the amount argument before
 * the method reads it.
 */
package bond.thematic.api.mixin.core;

import bond.thematic.api.callbacks.BreatheUnderwaterCallback;
import bond.thematic.api.compat.pointblank.PointBlankServerCompat;
import bond.thematic.api.callbacks.FallCallback;
import bond.thematic.api.callbacks.JumpCallback;
import bond.thematic.api.callbacks.LivingTickCallback;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;

import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Fires the living-entity callbacks the abilities listen to: every tick, each landing, each jump
 * (a FAIL answer cancels it) and the underwater breathing check of suit wearers; with Point Blank
 * installed, a hit's damage goes past its gun rule first.
 */
@Mixin(class_1309.class)
public class LivingEntityMixin {

    @Inject(method = "tick", at = @At("HEAD"))
    private void thematic$tick(CallbackInfo ci) {
        LivingTickCallback.EVENT.invoker().interact((class_1309) (Object) this);
    }

    /**
     * With argsOnly, HEAD rewrites the float parameter itself, so every later use inside damage
     * sees the adjusted amount; without Point Blank the amount passes through unchanged.
     */
    @ModifyVariable(method = "damage", at = @At("HEAD"), argsOnly = true)
    private float thematic$gunDamage(float amount, class_1282 source) {
        return Thematic.hasPointBlank() ? PointBlankServerCompat.adjustDamage(source, amount) : amount;
    }

    @Inject(method = "handleFallDamage", at = @At("HEAD"))
    private void thematic$land(float fallDistance, float damageMultiplier, class_1282 source, CallbackInfoReturnable<Boolean> cir) {
        // Fires on every call, whatever the distance or multiplier; the callback result is
        // ignored, so listeners cannot stop the damage from here.
        FallCallback.EVENT.invoker().interact((class_1309) (Object) this);
    }

    @Inject(method = "jump", at = @At("HEAD"), cancellable = true)
    private void thematic$jump(CallbackInfo ci) {
        // Only the class_1269 constant field_5814 cancels; every other answer lets the jump go
        // ahead.
        if (JumpCallback.EVENT.invoker().interact((class_1309) (Object) this) == class_1269.field_5814) {
            ci.cancel();
        }
    }

    @Inject(method = "canBreatheInWater", at = @At("HEAD"), cancellable = true)
    private void thematic$breatheUnderwater(CallbackInfoReturnable<Boolean> cir) {
        if ((Object) this instanceof class_1657 player) {
            ThematicArmor armor = ThematicHelper.getArmor(player);
            // A false answer or a missing suit leaves the vanilla result in place, so this hook
            // can grant water breathing but never take it away; non-players are never affected.
            if (armor != null && BreatheUnderwaterCallback.EVENT.invoker().interact(armor, player)) {
                cir.setReturnValue(true);
            }
        }
    }
}
