/*
 * Runs a two-stage lasso. A first press throws a LassoEntity and sets the cooldown to duration.
 * While an entity stored under LASSO_GRAB_KEY is alive, another press yanks it toward the player,
 * damages and staggers it, and switches off its equip-item abilities. That live entity also makes
 * the client report the cooldown as -1, lets canPress ignore the cooldown and turns the HUD suffix
 * into a ready marker. The tick hooks count the cooldown down on the server.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ServerTimer;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.AbilityDataComponent;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.living.LassoEntity;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2489;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LassoAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {
	public static final String LASSO_GRAB_KEY = "LASSO_GRAB_KEY";
	public static final String LASSO_KEY = "LASSO_KEY";

	public LassoAbility(String abilityId, IAbilityLike.AbilityType type) {
		super(abilityId, type);
	}

	@Override
	public void press(class_1657 playerEntity, class_1799 armorStack) {
		onPress(playerEntity, armorStack);
	}

	@Override
	public void onPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
		// The target comes from the data under LASSO_GRAB_KEY; every way the pull below can end
		// clears that key again.
		class_1297 targetEntity = this.getTargetEntity(player);

		if (targetEntity != null && targetEntity.method_5805()) {
			// Pull the entity
			String timerId = player.method_5845() + "_lasso_pull" + targetEntity.method_5628();
			ServerTimer.INSTANCE.scheduleRepeating(timerId, 1, (server) -> {
				if (player.method_5805() && targetEntity.method_5805()) {
					if (player.method_5739(targetEntity) < 2) {
						// Stop immediately if the entity is close enough
						ServerTimer.INSTANCE.cancel(timerId);
						AbilityUtils.storeEntity(player, LASSO_GRAB_KEY, null);
						return;
					}

					if (ServerTimer.INSTANCE.getRemainingTicks(timerId) > 20) {
						ServerTimer.INSTANCE.cancel(timerId);
						AbilityUtils.storeEntity(player, LASSO_GRAB_KEY, null);
						return;
					}

					class_243 start = player.method_19538().method_1031(0, player.method_18381(player.method_18376()) * 0.8, 0);
					class_243 end = targetEntity.method_19538().method_1031(0, targetEntity.method_17682() / 2f, 0);
					// The pull points from the target's middle toward a point at 80% of the
					// player's eye height, scaled to length 7 and added every run: a target 10
					// blocks due east at that height gets (-7, 0, 0) added each time.
					class_243 pull = start.method_1020(end).method_1029().method_1021(7);
					targetEntity.method_18799(targetEntity.method_18798().method_1019(pull)); // Add the Vector.
					targetEntity.field_6037 = true;
					targetEntity.field_6007 = true;
				} else {
					ServerTimer.INSTANCE.cancel(timerId);
					AbilityUtils.storeEntity(player, LASSO_GRAB_KEY, null);
				}
			});

			// A one-shot task scheduled at 10 cancels the pull and releases the grab in case
			// neither stop condition inside the pull has fired.
			ServerTimer.INSTANCE.schedule(timerId + "_cancel", 10L, (server) -> {
				ServerTimer.INSTANCE.cancel(timerId);
				AbilityUtils.storeEntity(player, LASSO_GRAB_KEY, null);
			});

			targetEntity.method_5643(player.method_48923().method_48802(player), 10.0F);

			if (targetEntity instanceof class_1309 livingEntity) {
				livingEntity.method_6092(new class_1293(ThematicStatusEffects.STAGGER, 120, 10));
				ThematicArmor armor = ThematicHelper.getArmor(livingEntity);

				if (armor != null) {
					for (ThematicAbility ability : armor.getAbilities()) {
						// Any ability of the target's armor bound to the equip-item key is set
						// inactive for 120, the same length as the stagger.
						if (ability != null && ability.getKeybind() != null) {
							if (ability.getKeybind().equalsIgnoreCase("key.thematic.equip_item")) {
								ability.setActive(livingEntity, 120, false);
							}
						}
					}
				}
				livingEntity.method_37908().method_43128(null, livingEntity.method_23317(), livingEntity.method_23318(), livingEntity.method_23321(), class_3417.field_15239, class_3419.field_15248, 1.0F, 1.2F);
			}
			// The yank costs a cooldown 25% longer than the configured one, so 100 becomes 125 and
			// replaces the throw's cooldown.
			this.setCooldown(player, this.cooldown(player) * 1.25);
		} else {
			LassoEntity lassoEntity = new LassoEntity(player.method_37908(), player);
			lassoEntity.method_7432(player);
			lassoEntity.method_5814(player.method_23317(), player.method_23318() + player.method_18381(player.method_18376()), player.method_23321());
			lassoEntity.method_24919(player, player.method_36455(), player.method_36454(), 0f, 2.25f, 0.8f);
			lassoEntity.method_7438(this.damage(player));
			player.method_37908().method_8649(lassoEntity);

			AbilityUtils.storeEntity(player, LASSO_KEY, lassoEntity);
			this.setCooldown(player, this.duration(player));
		}
	}

	@Override
	public double getCooldown(class_1309 livingEntity) {
		// On the client, a live grab target makes the cooldown read -1, so anything that checks it
		// there sees the ability as ready.
		if (livingEntity.method_37908().field_9236) {
			if (livingEntity instanceof class_1657 player) {
				if (this.getTargetEntity(player) != null && this.getTargetEntity(player).method_5805()) {
					return -1;
				}
			}
		}

		return super.getCooldown(livingEntity);
	}

	@Override
	public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
		// A live grab target allows the second press even while the cooldown from the throw is
		// still running.
		if (this.getTargetEntity(player) != null && this.getTargetEntity(player).method_5805()) {
			return true;
		}

		return this.getCooldown(player) <= 0 && !this.isBlocked(player);
	}

	@Override
	@Nullable
	public class_2561 suffix(class_1657 playerEntity) {
		if (this.getTargetEntity(playerEntity) != null && this.getTargetEntity(playerEntity).method_5805()) {
			AbilityDataComponent dataComponent = EntityComponents.ABILITY_DATA.get(playerEntity);
			Object cooldownObj = dataComponent.get(abilityId + "Cooldown");
			int cooldown = 0;
			if (cooldownObj instanceof class_2489 nbtDouble) {
				// The stored cooldown is in ticks and shown in seconds: 150 ticks gives 7.5, which
				// rounds to 8 and reads " (8) - READY".
				cooldown = Math.round((float) nbtDouble.method_10697() / 20F);
			}
			return class_2561.method_30163(" (" + cooldown + ") - READY");
		}
		return super.suffix(playerEntity);
	}

	@Override
	public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
		// Ticking runs only on the server and only while the cooldown is positive; there,
		// getCooldown comes from the superclass.
		return this.getCooldown(player) > 0 && !player.method_37908().field_9236;
	}

	@Override
	public void onTick(@NotNull class_1657 player, @NotNull class_1799 armorStack, boolean tickCooldown) {
		// A negative stored cooldown is reset to 0 and is not decremented on that tick.
		if (AbilityUtils.getCooldown(player, this.getId()) < 0) {
			AbilityUtils.setCooldown(player, 0.0, this.getId());
			return;
		}

		if (tickCooldown) {
			this.decrementCooldown(player);
		}
	}

	public class_1297 getTargetEntity(class_1657 player) {
		return AbilityUtils.getEntity(player, LASSO_GRAB_KEY, player.method_37908());
	}
}
