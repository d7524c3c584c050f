/*
 * Grants a timed LIFE_STEAL effect while the item from method_6047 is a ThematicBowItem. Pressing
 * requires that item, and activation applies the effect for duration() ticks at amplifier 2. Each
 * active tick ends the ability early once the item is gone, and deactivation removes the effect.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.item.weapons.ThematicBowItem;

import java.util.HashMap;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class SurvivalistAbility extends ThematicAbility implements ITemporarilyActiveAbility {
    public SurvivalistAbility(String abilityId, IAbilityLike.AbilityType type) {
        // The type argument is ignored; registration always uses PRESS.
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }
    
    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Both the interface's own press checks and the item check must pass.
        return ITemporarilyActiveAbility.super.canPress(player, armorStack) && player.method_6047().method_7909() instanceof ThematicBowItem;
    }
    
    @Override
    public void onActivate(class_1657 playerEntity, class_1799 armorStack) {
        playerEntity.method_6092(new class_1293(ThematicStatusEffects.LIFE_STEAL, (int) duration(playerEntity), 2));
    }
    
    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {
        if (!(playerEntity.method_6047().method_7909() instanceof ThematicBowItem)) {
            // Losing the item ends the active state and starts the cooldown with the length from
            // cooldown(playerEntity).
            AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);
        }
    }
    
    @Override
    public void onDeactivate(class_1657 playerEntity, class_1799 armorStack) {
        playerEntity.method_6016(ThematicStatusEffects.LIFE_STEAL);
    }
    
    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        // A new map is built on each call: attack 5, defense 15, utility 20.
        HashMap<Stat, Integer> stats = new HashMap<>();
        stats.put(Stats.ATTACK, 5);
        stats.put(Stats.DEFENSE, 15);
        stats.put(Stats.UTILITY, 20);
        return stats;
    }
    
    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        return true;
    }
    
    @Override
    public boolean isUltimate() {
        return true;
    }
}
