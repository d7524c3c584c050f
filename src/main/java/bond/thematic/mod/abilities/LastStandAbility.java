/*
 * Provides a passive last stand. On the server it listens for hits. When a player who owns this
 * ability is struck while below 1 health and off cooldown, it sets this ability's cooldown to
 * Integer.MAX_VALUE and fires the first ultimate-key ability of the player's armor, with that
 * ability's cooldown reset to 0.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.AbilityEventDispatcher;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.HitEntityCallback;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1304;
import net.minecraft.class_1657;

public class LastStandAbility extends ThematicAbility {
	public LastStandAbility(String abilityId) {
		super(abilityId, IAbilityLike.AbilityType.PASSIVE);
	}

	@Override
	public void serverEvents() {
		super.serverEvents();
		HitEntityCallback.EVENT.register((HitEntityCallback) (attacker, target, source, amount) -> {
			if (target instanceof class_1657 playerEntity) {
				if (playerEntity.method_6032() < 1.0F && this.getCooldown(playerEntity) <= 0 && AbilityUtils.hasAbility(playerEntity, getId())) {
					// The cooldown is set before the armor is looked up, so it is spent even when
					// the player wears no armor.
					this.setCooldown(playerEntity, Integer.MAX_VALUE);
					ThematicArmor armor = ThematicHelper.getArmor(playerEntity);
					if (armor == null) {
						return false;
					}
					for (ThematicAbility ability : armor.getAbilities()) {
						if (ability.getKeybind().equalsIgnoreCase("key.thematic.ultimate")) {
							AbilityUtils.setCooldown(playerEntity, 0.0, ability.getId());

							if (ability.getType() == IAbilityLike.AbilityType.PRESS) {
								// PRESS and TOGGLE abilities are dispatched with the stack from
								// slot field_6174. Any other type only has its cooldown cleared,
								// yet the callback still returns true.
								AbilityEventDispatcher.dispatchPressEvent(playerEntity, playerEntity.method_6118(class_1304.field_6174), ability.getId());
							}
							if (ability.getType() == IAbilityLike.AbilityType.TOGGLE) {
								AbilityEventDispatcher.dispatchToggleEvent(playerEntity, playerEntity.method_6118(class_1304.field_6174), ability.getId());
							}

							return true;
						}
					}
				}
			}
			return false;
		});
	}
}
