/*
 * Builds the gadget bench screen over the player's "gadgets" ability inventory, which it gets from
 * ArrowBenchScreenHandler.abilityInventory. It adds one slot per inventory index, laid out in rows
 * of nine, and then the player's slots from the base class. Each gadget slot accepts a stack only
 * when isGadget finds a registered gadget with that item.
 */
package bond.thematic.mod.screen.handler;

import bond.thematic.api.registries.armors.gadget.ThematicGadget;
import bond.thematic.api.registries.item.ItemRegistry;

import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

/**
 * The gadget bench fills the player's "gadgets" ability inventory, in rows of nine, with
 * registered gadget items only.
 */
public class GadgetBenchScreenHandler extends InventoryScreenHandler {
    private static final String GADGETS = "gadgets";

    public GadgetBenchScreenHandler(int syncId, class_1661 playerInventory) {
        super(ThematicHandlers.GADGET_BENCH, syncId, playerInventory, ArrowBenchScreenHandler.abilityInventory(playerInventory, GADGETS));
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            // Index i goes to column i % 9 and row i / 9, 18 pixels apart from (8, 18); index 10
            // lands at x 26, y 36.
            method_7621(new class_1735(inventory, slot, 8 + (slot % 9) * 18, 18 + (slot / 9) * 18) {
                @Override
                public boolean method_7680(class_1799 stack) {
                    return isGadget(stack);
                }
            });
        }
        // Starting the player's slots at y 84 leaves three 18-pixel rows for gadgets, at y 18, 36
        // and 54.
        addPlayerSlots(playerInventory, 84);
    }

    /**
     * Scans every registered gadget in order and stops at the first whose item the stack matches.
     * An empty registry rejects every stack.
     */
    static boolean isGadget(class_1799 stack) {
        for (ThematicGadget gadget : ItemRegistry.gadgets) {
            if (stack.method_31574(gadget.getItem())) {
                return true;
            }
        }
        return false;
    }
}
