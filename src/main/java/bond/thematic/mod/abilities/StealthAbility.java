/*
 * Works as a passive ability that is switched on from the server tick and off from the damage
 * callback. On each tick, a server player with armor who is sneaking where light is below 5 and is
 * off cooldown is set active for duration(player). While active, a 70-tick effect at amplifier 6
 * with both boolean flags false is reapplied. Damage calls setActive with cooldown(player) and
 * false, which stops the refresh.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.PlayerDamageCallback;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

public class StealthAbility extends ThematicAbility implements ITickableAbility {
    public StealthAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }

    @Override
    public void serverEvents() {
        // Taking any damage other than fall damage breaks stealth and starts the cooldown
        PlayerDamageCallback.EVENT.register(((armor, armorStack, player, source, amount) -> {
            // Only damage to a player whose callback armor is non-null and who has this ability is
            // handled, and the client side is skipped.
            if(armor != null && AbilityUtils.hasAbility(player, getId())) {
                if(!player.method_37908().field_9236 && source != player.method_48923().method_48827()) {
                    AbilityUtils.setActive(player, getId(), cooldown(player), false);
                }
            }
        }));
    }

    @Override
    public void localEvents() {
        super.localEvents();
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        // The base tick runs first, so it still happens when the checks below return early.
        super.tick(playerEntity, armorStack, tickCooldown);
        ThematicArmor armor = ThematicHelper.getArmor(playerEntity);
        if(armor == null)
            return;

        // setActive below is given the class_3222 instance, so any other player object stops here.
        if (!(playerEntity instanceof class_3222 serverPlayerEntity))
            return;

        if(AbilityUtils.hasAbility(playerEntity, getId()) && playerEntity.method_5715() && !AbilityUtils.isOnCooldown(playerEntity, getId()))
        {
            // Stealth turns on only while sneaking where the light level is below 5, once its
            // cooldown is over.
            if(playerEntity.method_37908().method_22339(class_2338.method_49638(playerEntity.method_19538())) < 5) {
                AbilityUtils.setActive(serverPlayerEntity, getId(), (int) duration(playerEntity), true);
            }
        }

        // Because the effect is reapplied every tick with 70 ticks, it lapses within 70 ticks
        // after the active state ends.
        if(AbilityUtils.isActive(playerEntity, getId())) {
            playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5905, 70, 6, false, false));
        }
    }
}
