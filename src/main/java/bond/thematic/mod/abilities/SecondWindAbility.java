/*
 * While active, the ability heals the player on the server every fifth tick by the missing health
 * divided by the amplifier, and it declares attack and utility stat changes.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;

import java.util.HashMap;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class SecondWindAbility extends ThematicAbility implements ITemporarilyActiveAbility {

    public SecondWindAbility(String id, IAbilityLike.AbilityType type) {
        super(id, type);
    }

    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {
        if (playerEntity.method_37908().field_9236) return;

        // Checking the tick counter modulo 5 limits healing to every fifth tick.
        if (playerEntity.field_6012 % 5 == 0) {
            float maxHealth = playerEntity.method_6063();
            float missingHealth = maxHealth - playerEntity.method_6032();

            if (amplifier(playerEntity) > 0) {
                // The heal shrinks as health rises: with max 20, current 8 and amplifier 4, it
                // heals 3, and the next heal is 9/4 = 2.25. The amplifier > 0 guard prevents
                // division by zero or by a negative.
                double healthHealed = (double) missingHealth / amplifier(playerEntity);
                playerEntity.method_6025((float) healthHealed);
            }
        }
    }

    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        HashMap<Stat, Integer> stats = new HashMap<>();
        stats.put(Stats.ATTACK, 25);
        stats.put(Stats.UTILITY, 20);
        return stats;
    }
}
