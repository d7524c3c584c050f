/*
 * Builds the mannequin's menu: one ValidSlot at (80, 35) over slot 0 of the given inventory, then
 * the player's inventory from y 84.
 */
package bond.thematic.mod.block.entity.screen;

import bond.thematic.mod.screen.handler.InventoryScreenHandler;
import bond.thematic.mod.screen.handler.ThematicHandlers;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1661;

/**
 * The mannequin's one suit slot over the player's inventory; the mannequin decides what fits.
 */
public class MannequinScreenHandler extends InventoryScreenHandler {

    public MannequinScreenHandler(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, new class_1277(1));
    }

    public MannequinScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory) {
        super(ThematicHandlers.MANNEQUIN, syncId, playerInventory, inventory);
        // Rejects an inventory with fewer than one slot before slot 0 is added over it.
        method_17359(inventory, 1);
        method_7621(new InventoryScreenHandler.ValidSlot(inventory, 0, 80, 35));
        addPlayerSlots(playerInventory, 84);
    }
}
