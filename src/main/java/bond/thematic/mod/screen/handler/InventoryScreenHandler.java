package bond.thematic.mod.screen.handler;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3917;

/**
 * Base of the mod's container screens: the container's slots come first, then the player's 27
 * main slots and the hotbar. Shift-clicking moves stacks between the two parts.
 */
public abstract class InventoryScreenHandler extends class_1703 {
    protected final class_1263 inventory;

    protected InventoryScreenHandler(class_3917<?> type, int syncId, class_1661 playerInventory, class_1263 inventory) {
        super(type, syncId);
        this.inventory = inventory;
        // Opening is reported here on construction and closing in method_7595, so each handler
        // reports both once.
        inventory.method_5435(playerInventory.field_7546);
    }

    public class_1263 getInventory() {
        return inventory;
    }

    /**
     * The player's slots, below a container area that ends at top (in screen pixels).
     */
    protected void addPlayerSlots(class_1661 playerInventory, int top) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player inventory indices 9 to 35 are the three main rows; the hotbar (0 to 8)
                // sits 58 below top, a 4 pixel gap after three 18 pixel rows.
                method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, top + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            method_7621(new class_1735(playerInventory, col, 8 + col * 18, top + 58));
        }
    }

    /**
     * Number of container slots at the start of the slot list.
     */
    protected int containerSlots() {
        // Holds only while addPlayerSlots adds its 36 slots last; any slot added after it would be
        // counted as a container slot.
        return field_7761.size() - 36;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = field_7761.get(index);
        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }
        class_1799 stack = slot.method_7677();
        class_1799 original = stack.method_7972();
        int containerSlots = containerSlots();
        // Container stacks fill the player's slots from the end, hotbar first; player stacks fill
        // the container from its start.
        boolean moved = index < containerSlots
                ? method_7616(stack, containerSlots, field_7761.size(), true)
                : method_7616(stack, 0, containerSlots, false);
        if (!moved) {
            return class_1799.field_8037;
        }
        // The merge shrinks the stack in place, so the slot is either emptied or just marked
        // changed.
        if (stack.method_7960()) {
            slot.method_7673(class_1799.field_8037);
        } else {
            slot.method_7668();
        }
        // The copy from before the move.
        return original;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return inventory.method_5443(player);
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        inventory.method_5432(player);
    }

    /**
     * A container slot that takes only what its inventory accepts for that index.
     */
    public static class ValidSlot extends class_1735 {
        public ValidSlot(class_1263 inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public boolean method_7680(class_1799 stack) {
            return field_7871.method_5437(method_34266(), stack);
        }
    }
}
