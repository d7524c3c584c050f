/*
 * Lets the holder breathe underwater by answering BreatheUnderwaterCallback with whether the
 * player has this ability. On each server tick it also applies a status effect while the player is
 * submerged.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.BreatheUnderwaterCallback;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class WaterBreathingAbility extends ThematicAbility implements ITickableAbility {

    /**
     * Registers as PASSIVE regardless of the type passed.
     */
    public WaterBreathingAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }

    @Override
    public void serverEvents() {
        BreatheUnderwaterCallback.EVENT.register((armor, player) -> AbilityUtils.hasAbility(player, getId()));
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        super.tick(playerEntity, armorStack, tickCooldown);
        if (playerEntity.method_37908().field_9236) return;
        if (AbilityUtils.hasAbility(playerEntity, this.getId())
                && playerEntity.method_5869()) {
            // The effect is reapplied every tick while the player is submerged, so its 40-tick
            // duration lets it linger for at most about two seconds after they surface. It uses
            // amplifier 3, with the ambient and particle flags off.
            playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5917, 40, 3, false, false));
        }
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return AbilityUtils.hasAbility(player, this.getId());
    }
}
