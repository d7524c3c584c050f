package bond.thematic.mod.screen.handler;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;

/**
 * The suit bench screen over the bench's 12 slots: eleven material slots in two rows and the
 * selection slot (10), which shows the chosen suit and can only be taken from.
 */
public class SuitBenchScreenHandler extends InventoryScreenHandler {
    public static final int BENCH_SLOTS = 12;
    public static final int SELECTION_SLOT = 10;

    private final class_2338 pos;

    /**
     * Client side: the bench contents arrive through slot updates, so a blank inventory stands in;
     * the reach check is the server's.
     */
    public SuitBenchScreenHandler(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, new class_1277(BENCH_SLOTS), null);
    }

    public SuitBenchScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, class_2338 pos) {
        super(ThematicHandlers.SUIT_BENCH, syncId, playerInventory, inventory);
        method_17359(inventory, BENCH_SLOTS);
        this.pos = pos;

        int materials = 0;
        for (int slot = 0; slot < BENCH_SLOTS; slot++) {
            if (slot == SELECTION_SLOT) {
                method_7621(new SelectionSlot(inventory, slot, 152, 35));
            } else {
                method_7621(new InventoryScreenHandler.ValidSlot(inventory, slot, 8 + (materials % 6) * 18, 26 + (materials / 6) * 18));
                materials++;
            }
        }
        addPlayerSlots(playerInventory, 84);
    }

    /**
     * The bench itself lets anyone in, so the reach is checked here: within 8 blocks of its centre.
     */
    @Override
    public boolean method_7597(class_1657 player) {
        return super.method_7597(player) && (pos == null || player.method_5649(pos.method_10263() + 0.5D, pos.method_10264() + 0.5D, pos.method_10260() + 0.5D) <= 64.0D);
    }

    /**
     * Holds the selected suit; nothing can be put in.
     */
    static class SelectionSlot extends class_1735 {
        SelectionSlot(class_1263 inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public boolean method_7680(class_1799 stack) {
            return false;
        }
    }
}
