/*
 * Acts as a press ability. On the logical server with no remaining cooldown, it marks itself
 * active for duration(player), gives the player each effect from appliedEffects(), and plays the
 * configured sound if there is one. While it is active or cooling down, shouldTick keeps onTick
 * running, and onTick hands each tick to temporarilyActive. localEvents wires OverlayAbility's
 * render events under this ability's id.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

public class StatusEffectFilterAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {
    public StatusEffectFilterAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (!playerEntity.method_37908().field_9236)
            executePress(playerEntity, armorStack);
    }

    void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        // The cooldown is only read here, never set; the active state set below is what keeps
        // shouldTick true afterwards.
        if (getCooldown(playerEntity) <= 0) {
            if (!playerEntity.method_37908().method_8608()) {
                AbilityUtils.setActive(playerEntity, getId(), this.duration(playerEntity), true);
                for (class_1293 status : this.appliedEffects()) {
                    playerEntity.method_6092(status);
                }
            }
            // The sound plays at the player's block position with volume 10 and pitch 1, and is
            // skipped when assets() gives no sound.
            if (this.assets().convertedSound() != null)
                playerEntity.method_37908().method_8396(null, playerEntity.method_24515(), this.assets().convertedSound(), class_3419.field_15248, 10, 1);
        }
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        temporarilyActive(playerEntity, this);
    }

    @Override
    public void localEvents() {
        OverlayAbility.renderEvents(getId());
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Rejects presses coming from the client world as well as presses while the cooldown is
        // above zero.
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}
