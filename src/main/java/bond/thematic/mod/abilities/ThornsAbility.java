/*
 * A passive ability that hits back at whoever damages the wearer. On every PlayerDamageCallback
 * event, it checks that the armor carries this ability id. If the damage source's method_5529
 * entity is a living entity other than the player, that attacker takes damage(player) from a
 * source built around the player.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.PlayerDamageCallback;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1297;
import net.minecraft.class_1309;

public class ThornsAbility extends ThematicAbility {
    public ThornsAbility(String id) {
        super(id, IAbilityLike.AbilityType.PASSIVE);
    }

    @Override
    public void serverEvents() {
        super.serverEvents();

        PlayerDamageCallback.EVENT.register((armor, armorStack, player, pSource, pAmount) -> {
            if (AbilityUtils.hasAbility(armor, getId())) {
                class_1297 sourceEntity = pSource.method_5529();
                if (sourceEntity instanceof class_1309 attacker && attacker != player) {
                    attacker.method_5643(player.method_48923().method_48818(player), (float) damage(player));
                }
            }
        });
    }
}
