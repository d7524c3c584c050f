/*
 * Reacts when a wearer of this ability is hurt by another player: it puts the ability into its
 * active state with a cooldown-based value and switches the toggle off. serverEvents registers the
 * damage listener, and canToggle allows the toggle only while this ability's cooldown is at or
 * below zero.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IToggleAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.PlayerDamageCallback;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class IntangibilityAbility extends ThematicAbility implements IToggleAbility {

    public IntangibilityAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void serverEvents() {
        // Runs on every player-damage event. It returns at once when armor is null or the victim
        // lacks this ability, and it acts only when field_9236 is false and the source's
        // method_5529 is a class_1657.
        PlayerDamageCallback.EVENT.register(((armor, armorStack, player, source, amount) -> {
            if(armor == null || !AbilityUtils.hasAbility(player, this.getId())) return;
            if(!player.method_37908().field_9236) {
                class_1297 attacker = source.method_5529();
                if(attacker instanceof class_1657 playerEntity) {
                    // This cooldown is the attacking player's cooldown for this ability, not the
                    // victim's.
                    double cooldown = this.getCooldown(playerEntity);
                    if(cooldown > 0) {
                        // Only cooldowns up to 340 pass this check. For example, 100 gives 160,
                        // which is within 400, so the victim is set active with 140; 350 gives
                        // 410, so nothing happens.
                        if(cooldown + 60F <= 400F) {
                            AbilityUtils.setActive(player, this.getId(), cooldown + 40L, false);
                            this.setToggled(player, false);
                        }
                    } else {
                        // When the attacker has no cooldown, the victim gets the attacker's full
                        // cooldown() value, and the world's method_31600 value is subtracted from
                        // the middle component of the victim's velocity.
                        AbilityUtils.setActive(player, this.getId(), (int)this.cooldown(playerEntity), false);
                        this.setToggled(player, false);
                        player.method_18799(player.method_18798().method_1023(0F, player.method_37908().method_31600(), 0F));
                    }
                }
            }
        }));
    }

    @Override
    public void localEvents() {
        super.localEvents();
    }


    @Override
    public boolean canToggle(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return AbilityUtils.getCooldown(player, getId()) <= 0;
    }
}
