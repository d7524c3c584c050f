package bond.thematic.mod.screen.handler;

import bond.thematic.api.registries.item.ThematicArrowItem;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

/**
 * The arrow bench loads the player's quiver: the "quiver" ability inventory in rows of nine, taking
 * only trick arrows, over the player's own slots.
 */
public class ArrowBenchScreenHandler extends InventoryScreenHandler {
    private static final String QUIVER = "quiver";

    public ArrowBenchScreenHandler(int syncId, class_1661 playerInventory) {
        super(ThematicHandlers.ARROW_BENCH, syncId, playerInventory, abilityInventory(playerInventory, QUIVER));
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            // Slot i sits at column i % 9 and row i / 9, 18 pixels apart, so slot 10 lands at x
            // 26, y 36.
            method_7621(new class_1735(inventory, slot, 8 + (slot % 9) * 18, 18 + (slot / 9) * 18) {
                @Override
                public boolean method_7680(class_1799 stack) {
                    return stack.method_7909() instanceof ThematicArrowItem;
                }
            });
        }
        // Player slots start at 84, so a fourth quiver row (from y 72) would reach into them.
        addPlayerSlots(playerInventory, 84);
    }

    /**
     * The named ability inventory of the screen's player, or an empty one when the player has
     * none set up yet.
     */
    static class_1263 abilityInventory(class_1661 playerInventory, String name) {
        class_1263 inventory = AbilityUtils.getInventory(playerInventory.field_7546, name);
        // With no inventory the screen gets no quiver slots, only the player's, instead of failing
        // on null.
        return inventory != null ? inventory : new class_1277(0);
    }
}
