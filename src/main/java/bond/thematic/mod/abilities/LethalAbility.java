/*
 * Runs a passive ability. When a player who has it lands a hit, a random roll may give the target
 * BLEED, with duration and amplifier taken from the player's stats. The hit hook returns false on
 * every path.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.callbacks.HitEntityCallback;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

public class LethalAbility extends PassiveAbility {
    public LethalAbility(String abilityId) {
        super(abilityId);
    }

    @Override
    public void serverEvents() {
        super.serverEvents();
        HitEntityCallback.EVENT.register(this::handleLethalHit);
    }

    private boolean handleLethalHit(class_1297 source, class_1309 target, class_1282 dmgSource, float amount) {
        if (source instanceof class_1657 playerEntity) {
            if (!AbilityUtils.hasAbility(playerEntity, getId())) return false;
            // The chance is one in damage(player), truncated to int. For example, damage 5 gives
            // nextInt(5) in 0..4, which equals 1 one time in five.
            if (Thematic.random.nextInt((int) damage(playerEntity)) == 1) target.method_6092(new class_1293(
                    ThematicStatusEffects.BLEED, (int) duration(playerEntity), (int) amplifier(playerEntity)
            ));
            return false;
        }
        return false;
    }
}
