/*
 * Treats blocks in any of four block tags as suited to this weapon and mines them at a fixed
 * speed, while every other block keeps the weapon's own mining speed.
 */
package bond.thematic.api.registries.item;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1799;
import net.minecraft.class_2680;
import net.minecraft.class_3481;

/**
 * A weapon that also chops: it is the right tool for wood and fells it much faster.
 */
public class ThematicWeaponAxe extends ThematicWeapon {
    private static final float CHOPPING_SPEED = 8.0F;

    public ThematicWeaponAxe(String weaponId, FabricItemSettings settings) {
        super(weaponId, settings);
    }

    @Override
    public boolean method_7856(class_2680 state) {
        return state.method_26164(class_3481.field_15475) || state.method_26164(class_3481.field_15471)
                || state.method_26164(class_3481.field_17619) || state.method_26164(class_3481.field_15494);
    }

    @Override
    public float method_7865(class_1799 stack, class_2680 state) {
        // Reuses the suitability test, so a block counted as suited always gets the fast speed
        // too.
        return method_7856(state) ? CHOPPING_SPEED : super.method_7865(stack, state);
    }
}
