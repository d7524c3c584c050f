/*
 * Toggles a per-player "whirlpool_ready" flag on each press and sends the matching ready or
 * cancelled text. The press does no other work; it only flips the stored flag. The suffix reads "
 * (READY)" only while that flag is set and no cooldown remains. The ability stays blocked unless
 * the item from the field_6173 slot is an AquamanTrident.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.item.weapons.AquamanTrident;

import net.minecraft.class_124;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

public class SummonWhirlpoolAbility extends ThematicAbility implements IPressableAbility {
    public SummonWhirlpoolAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(class_1657 player, @NotNull class_1799 armorStack) {
        // Returns before touching the flag when the world's field_9236 is set, so the flag is
        // written only where it is false.
        if (player.method_37908().field_9236) return;
        
        boolean isReady = AbilityUtils.getBoolean(player, "whirlpool_ready");
        
        // The stored value is always the opposite of what was read, so presses alternate. A
        // false-to-true press sends the ready text and plays a sound. A true-to-false press sends
        // the cancelled text.
        AbilityUtils.storeBoolean(player, "whirlpool_ready", !isReady);
        
        if (!isReady) {
            player.method_7353(class_2561.method_43471("ability.thematic.whirlpool.ready"), true);
            player.method_17356(class_3417.field_15237, class_3419.field_15248, 1.0F, 1.0F);
        } else {
            player.method_7353(class_2561.method_43471("ability.thematic.whirlpool.cancelled"), true);
        }
    }
    
    @Override
    public class_2561 suffix(class_1657 playerEntity) {
        // Both conditions must hold; a set flag with a cooldown above zero falls back to the
        // parent suffix.
        if (AbilityUtils.getBoolean(playerEntity, "whirlpool_ready") && getCooldown(playerEntity) <= 0) {
            return class_2561.method_30163(" (READY)").method_27661().method_27692(class_124.field_1065);
        }
        return super.suffix(playerEntity);
    }
    
    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // Checked before the parent test, so without the trident the ability is blocked whatever
        // the parent would return.
        if (!(livingEntity.method_6118(class_1304.field_6173).method_7909() instanceof AquamanTrident)) {
            return true;
        }
        
        return super.isBlocked(livingEntity);
    }
}
