/*
 * A press ability, marked ultimate, that lists three status effects for StatusEffectFilterAbility
 * and raises ATTACK by 30. When pressed, it runs the parent press and the IPressStatusEffect
 * press. Then, where field_9236 is false, it calls GroundPoundAbility.groundPound with animation
 * "groundpound", strength 1.75 and key "ground_pound".
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressStatusEffect;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.registries.effect.ThematicStatusEffects;

import java.util.HashMap;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class ProtectiveRageAbility extends StatusEffectFilterAbility implements IPressStatusEffect {
    public ProtectiveRageAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
        this.statusEffects.add(ThematicStatusEffects.field_5904);
        this.statusEffects.add(ThematicStatusEffects.field_5907);
        this.statusEffects.add(ThematicStatusEffects.DEADLY);
    }

    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        HashMap<Stat, Integer> stats = new HashMap<>();
        stats.put(Stats.ATTACK, 30);
        return stats;
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        super.onPress(playerEntity, armorStack);
        // Both the parent press and the interface default press run before the side check, so they
        // execute whatever field_9236 is.
        IPressStatusEffect.super.onPress(playerEntity, this);

        if (playerEntity.method_37908().field_9236) return;

        GroundPoundAbility.groundPound(playerEntity, this.getAnimation(), 1.75f, "ground_pound");
    }

    public String getAnimation(){
        return "groundpound";
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // Blocks the ability whenever both method_24828 and method_5624 are false for the entity;
        // only otherwise does the parent's check decide.
        if(!livingEntity.method_24828() && !livingEntity.method_5624()) return true;
        return super.isBlocked(livingEntity);
    }

    @Override
    public boolean isUltimate() {
        return true;
    }


}
