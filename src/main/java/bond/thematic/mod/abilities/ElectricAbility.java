/*
 * Passive ability that, on the server, hooks entity hits and sometimes gives the hit target a
 * SHOCK effect when the attacker is a player who has this ability. The handler returns false on
 * every path, so its only result is the effect it may apply.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.HitEntityCallback;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

public class ElectricAbility extends ThematicAbility {
    public ElectricAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }

    @Override
    public void serverEvents() {
        super.serverEvents();
        // The handler is registered once per call, so calling serverEvents twice would register it
        // twice.
        HitEntityCallback.EVENT.register(this::handleElectricHit);
    }

    private boolean handleElectricHit(class_1297 attacker, class_1309 target, class_1282 source, float amount) {
        if (attacker instanceof class_1657 player) {
            if (!AbilityUtils.hasAbility(player, getId())) return false;
            // nextInt(20) yields 0 to 19, so matching 1 gives a 1-in-20 chance per hit, for
            // example 5 shocks in about 100 hits.
            int p = Thematic.random.nextInt(20);
            if (p == 1) target.method_6092(new class_1293(ThematicStatusEffects.SHOCK, 30, 0));
            return false;
        }
        return false;
    }
}
