package bond.thematic.mod.item.weapons;

import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;

/**
 * The silver lasso wrapped around a target's head (thematic:silver_lasso).
 */
public class SilverLassoItem extends StunItem {
    /**
     * Ticks the item holds a player before it wears off.
     */
    public static final int DURATION = 100;

    /**
     * DURATION becomes the durability, so a worn silver lasso frees a player after 100 ticks.
     */
    public SilverLassoItem(class_1741 material, class_1738.class_8051 type, class_1792.class_1793 settings) {
        super(material, type, settings, DURATION);
    }
}
