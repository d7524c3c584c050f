package bond.thematic.mod.screen.handler;

import bond.thematic.api.registries.data.EntityComponents;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

/**
 * The shapeshift screen shows the offered suits (the first five slots of the ability inventory).
 * They cannot be taken or replaced; shift-clicking one takes its shape and closes the screen.
 */
public class ShapeShiftHandler extends InventoryScreenHandler {
    private static final int CHOICES = 5;

    public ShapeShiftHandler(int syncId, class_1661 playerInventory) {
        // Client side: the offered suits arrive through slot updates into this blank inventory.
        this(syncId, playerInventory, new class_1277(CHOICES));
    }

    public ShapeShiftHandler(int syncId, class_1661 playerInventory, class_1263 inventory) {
        super(ThematicHandlers.SHAPE_SHIFT, syncId, playerInventory, inventory);
        // A smaller ability inventory gives fewer choices, and one larger than five still shows
        // only five.
        int choices = Math.min(CHOICES, inventory.method_5439());
        for (int slot = 0; slot < choices; slot++) {
            method_7621(new ChoiceSlot(inventory, slot, 44 + slot * 18, 20));
        }
        addPlayerSlots(playerInventory, 51);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        if (index >= containerSlots()) {
            // The player's own items have nowhere to go.
            return class_1799.field_8037;
        }
        class_1799 choice = field_7761.get(index).method_7677();
        // Only the server records the shape and closes the screen; on the client the click changes
        // nothing.
        if (!choice.method_7960() && !player.method_37908().field_9236) {
            EntityComponents.SHAPE_SHIFT.get(player).setCapture(choice);
            player.method_7346();
        }
        // Always empty, so the choice itself never moves out of its slot.
        return class_1799.field_8037;
    }

    /**
     * A suit on offer: shown only.
     */
    static class ChoiceSlot extends class_1735 {
        ChoiceSlot(class_1263 inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public boolean method_7680(class_1799 stack) {
            return false;
        }

        @Override
        public boolean method_7674(class_1657 player) {
            return false;
        }
    }
}
