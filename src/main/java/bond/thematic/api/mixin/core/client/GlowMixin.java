/*
 * Forces the target's hasOutline check to return true in three cases and otherwise leaves the
 * original result. The first case is a living entity with the glow ability active that the local
 * player field_1724 passes method_6057 for. The second is the local player itself while its own
 * glow is active. The third is any other entity while the local player has one of five detection
 * abilities active.
 */
package bond.thematic.api.mixin.core.client;

import bond.thematic.api.util.AbilityUtils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_3678;
import net.minecraft.class_4093;
import net.minecraft.class_746;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public abstract class GlowMixin extends class_4093<Runnable> implements class_3678 {

	@Shadow @Nullable public class_746 field_1724;

	@Shadow @Final public class_315 field_1690;

	public GlowMixin(String string) {
		super(string);
	}

	@Inject(method = "hasOutline", at = @At("HEAD"), cancellable = true)
	public void thematic$overrideGlowing(class_1297 entity, CallbackInfoReturnable<Boolean> cir) {
		// Returning early lets the original method decide; the checks below dereference field_1724
		// and rely on this guard.
		if (field_1724 == null) return;
		// Check for glowing entities to show outlines through walls
		if (entity instanceof class_1309 livingEntity && (AbilityUtils.isActive(livingEntity, "glow") && field_1724.method_6057(entity))) {
			cir.setReturnValue(true);
			return;
		}
		
		// Check if the current player has glow ability active - this will show the player's own outline
		if (field_1724 != null && entity == field_1724 && AbilityUtils.isActive(field_1724, "glow")) {
			cir.setReturnValue(true);
			return;
		}
		
		// For other detective-related abilities
		if (field_1724.equals(entity)) return;
		if (AbilityUtils.isActive(field_1724, "red_detective_work") || AbilityUtils.isActive(field_1724, "hunter_vision") ||
				AbilityUtils.isActive(field_1724, "detective_work") || AbilityUtils.isActive(field_1724, "canary_work")
				|| AbilityUtils.isActive(field_1724, "x_ray")) {
			cir.setReturnValue(true);
		}
	}
}
