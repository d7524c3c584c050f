/*
 * A press ultimate built on StatusEffectFilterAbility that adds four status effects to the
 * inherited statusEffects list and attaches a GUI texture through AbilityAssets. It reports an
 * attack weight of 30, stays visible, grants stun immunity and returns false from
 * blocksAbilityKeys.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.AbilityAssets;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressStatusEffect;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.registries.effect.ThematicStatusEffects;

import java.util.HashMap;

import net.minecraft.class_1309;

public class BerserkerAbility extends StatusEffectFilterAbility implements IPressStatusEffect {
    public BerserkerAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
        var assets = new AbilityAssets();
        assets.setTexture("thematic:textures/gui/seeing_red.png");
        setAssets(assets);
        statusEffects.add(ThematicStatusEffects.field_5909);
        statusEffects.add(ThematicStatusEffects.DEADLY);
        statusEffects.add(ThematicStatusEffects.LIFE_STEAL);
        statusEffects.add(ThematicStatusEffects.field_5910);
    }

    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        // A new map is built on each call, so a caller that changes it does not affect later
        // calls.
        var stats = new HashMap<Stat, Integer>();
        stats.put(Stats.ATTACK, 30);
        return stats;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        return true;
    }

    @Override
    public boolean isUltimate() {
        return true;
    }

    @Override
    public boolean blocksAbilityKeys() {
        return false;
    }
}
