/*
 * Throws a lasso as an ultimate ability. onPress spawns a LassoEntity at the player's eyes with
 * the ability's damage, sets the cooldown to duration and stores the LASSO_WRAP_KEY flag as true
 * on the player. The tick hooks then count that cooldown down on the server and reset any negative
 * value to 0.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.LassoEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class LassoWrapAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {
	public static final String LASSO_WRAP_KEY = "LASSO_WRAP_KEY";
	public LassoWrapAbility(String abilityId, IAbilityLike.AbilityType type) { super(abilityId, type); }

	@Override public void press(class_1657 playerEntity, class_1799 armorStack) { onPress(playerEntity, armorStack); }
	/**
	 * Unlike the throw in LassoAbility, this one has no grab stage and flies at speed 2.0 instead
	 * of 2.25. The duration is cut to an int before it becomes the cooldown, so 12.9 becomes 12.
	 */
	@Override public void onPress(@NotNull class_1657 player, @NotNull class_1799 armorStack)
	{
		LassoEntity lassoEntity = new LassoEntity(player.method_37908(), player);
		lassoEntity.method_7432(player);
		lassoEntity.method_5814(player.method_23317(), player.method_23318() + player.method_18381(player.method_18376()), player.method_23321());
		lassoEntity.method_24919(player, player.method_36455(), player.method_36454(), 0f, 2.0f, 0.8f);
		lassoEntity.method_7438(this.damage(player));
		player.method_37908().method_8649(lassoEntity);

		this.setCooldown(player, (int)this.duration(player));
		AbilityUtils.storeBoolean(player, LASSO_WRAP_KEY, true);
	}

	@Override public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack)
	{
		return this.getCooldown(player) <= 0 && !this.isBlocked(player);
	}

	/**
	 * Ticking runs only on the server and only while the cooldown is above 0.
	 */
	@Override public boolean shouldTick(class_1657 player, class_1799 armorStack) { return this.getCooldown(player) > 0 && !player.method_37908().field_9236; }
	@Override public void onTick(@NotNull class_1657 player, class_1799 armorStack, boolean tickCooldown) {
		// A negative cooldown is reset to 0, and that tick skips the decrement.
		if (AbilityUtils.getCooldown(player, this.getId()) < 0) {
			AbilityUtils.setCooldown(player, 0.0, this.getId());
			return;
		}

		if (tickCooldown) {
			this.decrementCooldown(player);
		}
	}

	@Override public boolean isUltimate() { return true; }
}
