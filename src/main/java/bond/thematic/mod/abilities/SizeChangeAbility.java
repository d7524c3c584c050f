/*
 * Toggles a temporary Pehkui base scale of newSize on the player. The scale is keyed per ability
 * id, so adding and removing hit the same entry. Toggling one size ability also writes the stored
 * toggle flag of every other SizeChangeAbility on the worn armor.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IToggleAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ScaleTypeInstance;
import bond.thematic.api.util.ThematicHelper;

import java.util.Objects;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

import virtuoel.pehkui.api.ScaleTypes;

public class SizeChangeAbility extends ThematicAbility implements IToggleAbility {

    public SizeChangeAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.TOGGLE);
    }

    public float newSize(){
        // Read from the ability's options on every call.
        return this.options().getFloat("newSize");
    }

    @Override
    public void onToggleOn(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        ThematicHelper.addTemporaryScale(player, "size_change_" + getId(), new ScaleTypeInstance(ScaleTypes.BASE, newSize()));
    }

    @Override
    public void onToggleOff(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        ThematicHelper.removeTemporaryScale(player, "size_change_" + getId());
    }

    @Override
    public void setToggled(@NotNull class_1657 player, boolean toggled) {
        IToggleAbility.super.setToggled(player, toggled);
        ThematicArmor armor = ThematicHelper.getArmor(player);
        if(armor == null) return;

        // Keep the other size change abilities of this armor in the same state
        for(ThematicAbility ability : armor.getAbilities()){
            if(ability instanceof SizeChangeAbility && !Objects.equals(ability.getId(), this.getId())){
                AbilityUtils.storeBoolean(player, ability.getId(), toggled);
            }
        }
    }

    @Override
    public class_124 displayColor(class_1657 playerEntity, boolean isBlocked) {

        return super.displayColor(playerEntity, isBlocked);
    }
}
