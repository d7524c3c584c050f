package bond.thematic.mod.item.weapons;

import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;

/**
 * Fear construct put on targets by EmbraceFearAbility (thematic:embrace_fear); the ability's own
 * timer normally removes it first.
 */
public class EmbraceFearItem extends StunItem {
    /**
     * Ticks the item holds a player before it wears off.
     */
    public static final int DURATION = 600;

    /**
     * 600 ticks of durability is only a backstop; EmbraceFearAbility's timer normally takes the
     * item off sooner.
     */
    public EmbraceFearItem(class_1741 material, class_1738.class_8051 type, class_1792.class_1793 settings) {
        super(material, type, settings, DURATION);
    }
}
