package bond.thematic.mod.item.weapons;

import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;

/**
 * Construct claw holding a target (thematic:grab_construct). ConstructClawAbility stays active for
 * as many ticks as this item's durability.
 */
public class ConstructGrabItem extends StunItem {
    /**
     * Ticks the item holds a player before it wears off.
     */
    public static final int DURATION = 100;

    /**
     * DURATION becomes the durability, which is also how long ConstructClawAbility stays active:
     * 100 ticks.
     */
    public ConstructGrabItem(class_1741 material, class_1738.class_8051 type, class_1792.class_1793 settings) {
        super(material, type, settings, DURATION);
    }
}
