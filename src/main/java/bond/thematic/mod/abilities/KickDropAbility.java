/*
 * Runs a press ability that kicks everything around the player. On the server, a press applies a
 * status effect, plays an animation, takes the horizontal look direction and starts the cooldown.
 * kickEffect plays a sound and, 250 ms later, damages and shoves every entity that
 * AbilityUtils.aoeTargets returns for the ability's range.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.anims.AnimationManager;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.sounds.ThematicSounds;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class KickDropAbility extends ThematicAbility implements IPressableAbility {
	public KickDropAbility(String abilityId) {
		super(abilityId, IAbilityLike.AbilityType.PRESS);
	}
	@Override public void press(class_1657 playerEntity, class_1799 armorStack) { onPress(playerEntity, armorStack); }
	@Override public void onPress(@NotNull class_1657 player, @NotNull class_1799 armorStack)
	{
		if (!player.method_37908().field_9236)
		{
			player.method_6092(new class_1293(ThematicStatusEffects.field_5909, 6, 100));
			AnimationManager.triggerAnimation(player, (String) options().animation().orElse("kick_drop"));

			// The look direction is read at press time, so the shove follows where the player
			// faced when pressing, even if they turn during the delay.
			double directionX = player.method_5720().field_1352;
			double directionZ = player.method_5720().field_1350;
			kickEffect(player, directionX, directionZ);
			this.setCooldown(player, (int) this.cooldown(player));
		}
	}

	@Override
	public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack)
	{
		return this.getCooldown(player) <= 0 && !this.isBlocked(player);
	}

	public void kickEffect(class_1657 playerEntity, double directionX, double directionZ)
	{
		this.playSound(playerEntity, ThematicSounds.field_15016, 240);
		// The delayed task captures the player and the direction; the targets are only gathered
		// when it fires, so entities that walk into range during the delay are hit too.
		this.scheduleTaskMilliseconds("aoe", 250L, (server) ->
		{
			AbilityUtils.aoeTargets(playerEntity, this.range(playerEntity)).forEach((entity) ->
			{
				entity.method_5643(entity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
				// Adds twice the look components to each target's velocity and leaves vertical
				// speed alone: facing straight along +X gives (1, 0), so 2 is added on X.
				entity.method_18799(entity.method_18798().method_1031(directionX * 2, 0, directionZ * 2)); // Add the Vector.
				// Both flags mark the new velocity as changed so it reaches clients.
				entity.field_6007 = true;
				entity.field_6037 = true;
			});
		});
	}
}
