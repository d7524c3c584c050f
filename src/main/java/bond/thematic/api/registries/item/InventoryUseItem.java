package bond.thematic.api.registries.item;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

/**
 * An item that a suit ability can use straight from the player's inventory (gadget belt, quiver),
 * without it being held.
 */
public interface InventoryUseItem {
    /**
     * The implementations shown return early on the client and do nothing there.
     */
    void use(class_1937 world, class_1657 player, class_1799 stack);
}
