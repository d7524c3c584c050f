/*
 * Press ability that works only where field_9236 is false and only when the stack from method_6047
 * is an AquamanTrident. It flips a per-player "riptide" flag and shows a status message for the
 * new mode; canPress requires the same trident type in the field_6173 slot.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.item.weapons.AquamanTrident;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

import org.jetbrains.annotations.NotNull;

public class ToggleTridentAbility extends ThematicAbility implements IPressableAbility {

    public ToggleTridentAbility(String id) { super(id, IAbilityLike.AbilityType.PRESS); }

    @Override
    public void onPress(class_1657 playerEntity, @NotNull class_1799 armorStack) {
        if(playerEntity.method_37908().field_9236)
            return;

        class_1799 itemStack = playerEntity.method_6047();

        if(itemStack.method_7909() instanceof AquamanTrident) {
            boolean isRiptide = AbilityUtils.getBoolean(playerEntity, "riptide");

            // The stored value is the inverse of what was read, so the branch below reports the
            // new state: false before means riptide is now on.
            AbilityUtils.storeBoolean(playerEntity, "riptide", !isRiptide);

            if(!isRiptide) {
                playerEntity.method_7353(class_2561.method_43471("ability.thematic.trident.riptide"), true);
            }
            else {
                playerEntity.method_7353(class_2561.method_43471("ability.thematic.trident.channeling"), true);
            }
        }
    }

    @Override
    public boolean canPress(@NotNull class_1657 playerEntity, @NotNull class_1799 itemStack) {
        return playerEntity.method_6118(class_1304.field_6173).method_7909() instanceof AquamanTrident;
    }
}
