/*
 * Spawns a group of class_1493 entities at the player's position and angles when a press is
 * handled where field_9236 is false, then starts the ability's cooldown. options.level() sets how
 * many are spawned, and each later one gets larger stat values than the one before.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1299;
import net.minecraft.class_1493;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_5134;

import org.jetbrains.annotations.NotNull;

public class SummonWolfAbility extends ThematicAbility implements IPressableAbility {
    /**
     * The type argument is not used; the ability always registers as PRESS.
     */
    public SummonWolfAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }
    
    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // The parent press handling runs on every call; the spawning is limited to when field_9236
        // is false.
        super.press(playerEntity, armorStack);
        
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        if (playerEntity.method_37908().field_9236) return;
        // Repeats the cooldown test here, so a press during cooldown spawns nothing and does not
        // restart the cooldown.
        if (getCooldown(playerEntity) > 0) return;
        
        for (int i = 0; i < options.level(); i++) {
            class_1493 wolfEntity = new class_1493(class_1299.field_6055, playerEntity.method_37908());
            wolfEntity.method_5641(playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(), playerEntity.method_36454(), playerEntity.method_36455());
            wolfEntity.method_6173(true);
            wolfEntity.method_6170(playerEntity);
            // Entity i gets method_6192 and method_6033 values of 25 + 10 * i, so level 3 gives
            // 25, 35 and 45. Level 0 spawns none but still sets the cooldown below.
            wolfEntity.method_5996(class_5134.field_23716).method_6192(25 + 10 * i);
            wolfEntity.method_6033(25 + 10 * i);
            playerEntity.method_37908().method_8649(wolfEntity);
        }
        
        // Set only after the loop, so the cooldown starts once every entity has been added.
        AbilityUtils.setCooldown(playerEntity, cooldown(playerEntity), getId());
    }
    
    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}
