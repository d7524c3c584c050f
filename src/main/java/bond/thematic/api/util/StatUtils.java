/*
 * Computes the effective integer value of one armor stat for an entity wearing a ThematicArmor
 * stack. modifiedStat starts from the armor's own stat table and adds what
 * calculateAdditionalModifiers gathers. Those modifiers are an IV bonus from the stack's tag, a
 * synergy bonus for nearby players in the same collection, status-effect shifts for attack and
 * defense, and values from active abilities. SPEED skips the IV and synergy bonuses and instead
 * gets a method_5624 bonus plus its own effect adjustments after the sum. The result is floored at
 * zero, and scale is a separate linear mapping helper.
 */
package bond.thematic.api.util;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.registries.effect.ThematicStatusEffects;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_4051;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StatUtils {

    /**
     * Maps valueIn linearly from [baseMin, baseMax] onto [limitMin, limitMax], for example
     * scale(5, 0, 10, 0, 100) = 100 * 5 / 10 + 0 = 50. Inputs outside the base range extrapolate
     * rather than clamp. Equal baseMin and baseMax divide by zero, giving an infinite or NaN
     * double instead of an exception.
     */
    public static double scale(double valueIn, double baseMin, double baseMax, double limitMin, double limitMax) {
        return ((limitMax - limitMin) * (valueIn - baseMin) / (baseMax - baseMin)) + limitMin;
    }

    public static int modifiedStat(@Nullable Stat stat, @Nullable class_1799 itemStack, @Nullable class_1309 livingEntity) {
        // Early return for invalid inputs
        if (stat == null || itemStack == null || livingEntity == null || itemStack.method_7960() ||
                !(itemStack.method_7909() instanceof ThematicArmor armor)) {
            // Invalid input yields 1, the same value as the default for a stat the armor does not
            // list, whereas a valid computation can drop to 0.
            return 1;
        }

        // Get base value
        int baseValue = armor.getStats().getOrDefault(stat, 1);
        
        // Calculate additional modifiers
        int additionalModifiers = calculateAdditionalModifiers(stat, itemStack, livingEntity);
        
        // Calculate modified value
        int modifiedValue = baseValue + additionalModifiers;
        
        // Apply speed adjustments if needed
        if (stat.equals(Stats.SPEED)) {
            // Example with no other modifiers: base 6 with FROZEN at method_5578 value 2 becomes 6
            // - 8 = -2, which the final Math.max turns into 0.
            modifiedValue = adjustForSpeedEffects(modifiedValue, livingEntity);
        }
        
        // Ensure non-negative result
        return Math.max(modifiedValue, 0);
    }
    
    /**
     * Calculates additional modifiers to apply to the base stat value
     */
    private static int calculateAdditionalModifiers(@NotNull Stat stat, @NotNull class_1799 itemStack, @NotNull class_1309 livingEntity) {
        // The cast is reached only through modifiedStat, which has already checked that the item
        // is a ThematicArmor. Example for ATTACK: IV 2 adds 4, three synergized players add 6, and
        // a field_5911 effect with value 1 subtracts 1, for +9 over the base.
        int additionalModifiers = 0;
        class_2487 compound = itemStack.method_7969();
        ThematicArmor armor = (ThematicArmor) itemStack.method_7909();
        
        // Apply IV bonus (except for speed)
        if (compound != null && compound.method_10545("IV") && !stat.equals(Stats.SPEED)) {
            int iv = compound.method_10550("IV");
            additionalModifiers += iv * 2;
        }
        
        // Apply collection synergy (except for speed)
        if (!stat.equals(Stats.SPEED)) {
            additionalModifiers += calculateSynergyBonus(armor, livingEntity);
        } else if (livingEntity.method_5624()) {
            // Speed bonus while sprinting
            additionalModifiers += 2;
        }
        
        // Apply status effects
        additionalModifiers += calculateStatusEffectModifiers(stat, livingEntity);
        
        // Apply ability-based stat modifiers
        for (ThematicAbility ability : armor.getAbilities()) {
            // This loop runs for every stat, SPEED included. An ability counts only when it is
            // non-null, active for this entity and maps this exact stat to a non-null value. That
            // value is added as is, so a negative entry lowers the stat.
            if (ability != null && AbilityUtils.isActive(livingEntity, ability.getId()) && 
                    ability.getEffectedStats() != null && ability.getEffectedStats().containsKey(stat) && 
                    ability.getEffectedStats().get(stat) != null) {
                additionalModifiers += ability.getEffectedStats().get(stat);
            }
        }
        
        return additionalModifiers;
    }
    
    /**
     * Calculates bonus from collection synergy (nearby players with same collection)
     */
    private static int calculateSynergyBonus(@Nullable ThematicArmor armor, @Nullable class_1309 livingEntity) {
        if (armor == null || livingEntity == null || livingEntity.method_37908() == null) {
            return 0;
        }
        
        armor.getCollection();
        int synergizedPlayers = 0;
        // Candidates come from method_18464 over the box built with 64 on each axis and go into a
        // set, so a player returned twice counts once. worldPlayers only decides whether that
        // query runs.
        class_238 chunk = livingEntity.method_5829().method_1009(64.0D, 64.0D, 64.0D);
        Set<class_1657> chunkPlayers = ConcurrentHashMap.newKeySet();
        List<? extends class_1657> worldPlayers = livingEntity.method_37908().method_18456();
        
        if (worldPlayers != null) {
            List<class_1657> playersInRange = livingEntity.method_37908()
                    .method_18464(class_4051.field_18092, livingEntity, chunk);
            if (playersInRange != null) {
                chunkPlayers.addAll(playersInRange);
            }
        }
        
        for (class_1657 target : chunkPlayers) {
            if (target == null) continue;
            
            ThematicArmor targetArmor = ThematicHelper.getArmor(target);
            if (targetArmor == null || targetArmor.getCollection() == null) continue;
            
            // When the wearer's collection is null, no target matches. A matching target counts
            // when either side returns null from method_5781 or both return the same object.
            if (targetArmor.getCollection().equals(armor.getCollection())) {
                // Only count players from the same team or without teams
                if (target.method_5781() == null || livingEntity.method_5781() == null || 
                    target.method_5781() == livingEntity.method_5781()) {
                    synergizedPlayers++;
                }
            }
        }
        
        // Example: seven matching players are capped to 5, giving 10, so the bonus ranges from 0
        // to 10.
        synergizedPlayers = Math.min(synergizedPlayers, 5); // Cap at 5 players
        return synergizedPlayers * 2; // +2 per synergized player
    }
    
    /**
     * Calculates stat modifiers from active status effects
     */
    private static int calculateStatusEffectModifiers(@Nullable Stat stat, @Nullable class_1309 livingEntity) {
        if (stat == null || livingEntity == null) {
            return 0;
        }
        
        // Only ATTACK and DEFENSE have effect handlers here; every other stat gets 0, and SPEED
        // effects are applied later in adjustForSpeedEffects.
        int effectModifier = 0;
        
        // Attack stat effects
        if (stat.equals(Stats.ATTACK)) {
            effectModifier += calculateAttackEffectModifiers(livingEntity);
        } 
        // Defense stat effects
        else if (stat.equals(Stats.DEFENSE)) {
            effectModifier += calculateDefenseEffectModifiers(livingEntity);
        }
        
        return effectModifier;
    }
    
    /**
     * Calculates attack stat modifiers from status effects
     */
    private static int calculateAttackEffectModifiers(@NotNull class_1309 livingEntity) {
        int modifier = 0;
        
        // Positive effects
        if (ThematicStatusEffects.field_5910 != null && livingEntity.method_6059(ThematicStatusEffects.field_5910)) {
            // Each effect is read only after its registry field is non-null and method_6059
            // confirms it, and its method_5578 value is added one to one. field_5911 below
            // subtracts in the same way.
            class_1293 effect = livingEntity.method_6112(ThematicStatusEffects.field_5910);
            if (effect != null) {
                modifier += effect.method_5578();
            }
        }
        
        // Negative effects
        if (ThematicStatusEffects.field_5911 != null && livingEntity.method_6059(ThematicStatusEffects.field_5911)) {
            class_1293 effect = livingEntity.method_6112(ThematicStatusEffects.field_5911);
            if (effect != null) {
                modifier -= effect.method_5578();
            }
        }
        
        return modifier;
    }
    
    /**
     * Calculates defense stat modifiers from status effects
     */
    private static int calculateDefenseEffectModifiers(@NotNull class_1309 livingEntity) {
        int modifier = 0;
        
        // Positive effects
        if (ThematicStatusEffects.field_5907 != null && livingEntity.method_6059(ThematicStatusEffects.field_5907)) {
            class_1293 effect = livingEntity.method_6112(ThematicStatusEffects.field_5907);
            if (effect != null) {
                modifier += effect.method_5578();
            }
        }
        
        // Negative effects
        if (ThematicStatusEffects.FROZEN != null && livingEntity.method_6059(ThematicStatusEffects.FROZEN)) {
            class_1293 effect = livingEntity.method_6112(ThematicStatusEffects.FROZEN);
            if (effect != null) {
                // FROZEN weighs double on defense, so a method_5578 value of 3 removes 6.
                modifier -= effect.method_5578() * 2;
            }
        }
        
        return modifier;
    }
    
    /**
     * Applies speed adjustments based on status effects
     */
    private static int adjustForSpeedEffects(int speedValue, @Nullable class_1309 livingEntity) {
        if (livingEntity == null) {
            return speedValue;
        }
        
        // Reduce speed for negative effects
        if (ThematicStatusEffects.field_5909 != null && livingEntity.method_6059(ThematicStatusEffects.field_5909)) {
            class_1293 effect = livingEntity.method_6112(ThematicStatusEffects.field_5909);
            if (effect != null) {
                speedValue -= effect.method_5578();
            }
        }
        
        if (ThematicStatusEffects.FROZEN != null && livingEntity.method_6059(ThematicStatusEffects.FROZEN)) {
            class_1293 effect = livingEntity.method_6112(ThematicStatusEffects.FROZEN);
            if (effect != null) {
                // FROZEN weighs four times on speed, twice its defense penalty, while field_5909
                // and field_5904 shift speed by their value unscaled.
                speedValue -= effect.method_5578() * 4;
            }
        }
        
        // Increase speed for positive effects
        if (ThematicStatusEffects.field_5904 != null && livingEntity.method_6059(ThematicStatusEffects.field_5904)) {
            class_1293 effect = livingEntity.method_6112(ThematicStatusEffects.field_5904);
            if (effect != null) {
                speedValue += effect.method_5578();
            }
        }
        
        return speedValue;
    }
}
