/*
 * Latches the player onto their current target. On activation, if the target is a living entity
 * and neither side is riding anything, the player mounts it and the target bleeds for the
 * ability's duration. Deactivation dismounts the player. isBlocked, which canPress checks, refuses
 * the press when there is no target or it is more than 5 blocks away. latchController builds a
 * GeckoLib controller that plays the latch animation while the ability is active.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import java.util.Objects;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public class LatchAbility extends ThematicAbility implements ITemporarilyActiveAbility {
	public static final RawAnimation LATCH = RawAnimation.begin().thenPlay("latch");
	public LatchAbility(String abilityId) { super(abilityId, IAbilityLike.AbilityType.PRESS); }

	public static <T extends GeoAnimatable> AnimationController<T> latchController(T animatable)
	{
		return new AnimationController<>(animatable, "AbilityLatch", 0, state -> {
			class_1297 entity = state.getData(DataTickets.ENTITY);
			if (entity instanceof  class_1657 playerEntity)
			{
				// The check uses the fixed id "latch" rather than getId(), so the animation only
				// follows an ability registered under that id.
				if (AbilityUtils.isActive(playerEntity, "latch"))
					return state.setAndContinue(LATCH);
			}
			return state.setAndContinue(DefaultAnimations.IDLE);
		});
	}

	@Override
	public void onActiveTick(class_1657 player, class_1799 armorStack) {
	}

	@Override
	public void onActivate(class_1657 player, class_1799 armorStack) {
		class_1297 target = getTarget(player);

		// If either side already rides something, there is no mount and no bleed.
		if (target instanceof class_1309 livingEntity && !livingEntity.method_5782() && !player.method_5782()) {
			player.method_5873(target, true);
			// Duration and amplifier are truncated to int: a duration of 100.7 gives 100.
			livingEntity.method_6092(new class_1293(ThematicStatusEffects.BLEED, (int)this.duration(player), (int)this.amplifier(player)));
		}
	}

	@Override public void onDeactivate(class_1657 player, class_1799 armorStack) { player.method_5848(); }
	@Override public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) { return this.getCooldown(player) <= 0 && !this.isBlocked(player);}

	@Override public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) { return true; }
	@Override public int getTickInterval(@NotNull class_1657 player) { return 20; }

	@Override
	public boolean isBlocked(class_1309 livingEntity) {
		// A target exactly 5 blocks away still passes; only a distance above 5 or a missing target
		// blocks the press.
		return EntityComponents.TARGET.get(livingEntity).getTarget(livingEntity.method_37908()) == null || Objects.requireNonNull(EntityComponents.TARGET.get(livingEntity).getTarget(livingEntity.method_37908())).method_5739(livingEntity) > 5;
	}
}
