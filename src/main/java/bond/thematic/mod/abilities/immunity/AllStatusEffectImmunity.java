package bond.thematic.mod.abilities.immunity;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_4081;

/**
 * Immunity to harmful status effects: every tick they are stripped from the wearer. As a PASSIVE
 * ability it always holds; otherwise a press makes it active for the duration, then it cools
 * down.
 */
public class AllStatusEffectImmunity extends ThematicAbility {
    public AllStatusEffectImmunity(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void press(class_1657 playerEntity, class_1799 stack) {
        // The base press runs before any of the checks below.
        super.press(playerEntity, stack);
        // A PASSIVE immunity is always on, so a press has nothing to start.
        if (playerEntity.method_37908().field_9236 || getType() == AbilityType.PASSIVE) return;
        if (isBlocked(playerEntity) || AbilityUtils.isActive(playerEntity, getId()) || getCooldown(playerEntity) > 0) return;
        setActive(playerEntity, duration(playerEntity), true);
        // Cleared at once rather than waiting for the next tick.
        clearHarmfulEffects(playerEntity);
    }

    /**
     * Strips harmful effects while immune, and runs the active time, then the cooldown, down.
     */
    @Override
    public void tick(class_1657 playerEntity, class_1799 stack, boolean tickCooldown) {
        if (playerEntity.method_37908().field_9236) return;
        if (isImmune(playerEntity)) clearHarmfulEffects(playerEntity);
        // Only timed immunities have an active time and a cooldown to run down.
        if (getType() != AbilityType.PASSIVE && tickCooldown) temporarilyActive(playerEntity, this);
    }

    public boolean isImmune(class_1309 livingEntity) {
        // Without the ability on the suit, an active flag alone grants nothing.
        if (!AbilityUtils.hasAbility(livingEntity, getId())) return false;
        return getType() == AbilityType.PASSIVE || AbilityUtils.isActive(livingEntity, getId());
    }

    private static void clearHarmfulEffects(class_1309 livingEntity) {
        // Effects are collected first and removed afterwards, so the effect collection is not
        // changed while it is being iterated.
        List<class_1291> harmful = new ArrayList<>();
        for (class_1293 instance : livingEntity.method_6026()) {
            // Only the harmful category is stripped.
            if (instance.method_5579().method_18792() == class_4081.field_18272) harmful.add(instance.method_5579());
        }
        harmful.forEach(livingEntity::method_6016);
    }
}
