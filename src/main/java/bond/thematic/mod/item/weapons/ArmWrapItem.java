package bond.thematic.mod.item.weapons;

import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;

/**
 * Stretched arm wrapped around a target by ArmWrapAbility (thematic:arm_wrap); its NBT "uuid"
 * names the owner.
 */
public class ArmWrapItem extends StunItem {
    /**
     * Ticks the item holds a player before it wears off.
     */
    public static final int DURATION = 200;

    /**
     * DURATION becomes the durability, so a player wearing the wrap loses one point a tick and is
     * freed after 200 ticks.
     */
    public ArmWrapItem(class_1741 material, class_1738.class_8051 type, class_1792.class_1793 settings) {
        super(material, type, settings, DURATION);
    }
}
