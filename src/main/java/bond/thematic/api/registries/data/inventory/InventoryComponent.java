package bond.thematic.api.registries.data.inventory;

import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.mod.arrows.ThematicArrows;
import bond.thematic.mod.gadgets.ThematicGadgets;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2487;

/**
 * Named ability inventories of an entity ("quiver", "gadgets", backpacks ...) with a selected slot
 * each. The level of the selecting ability opens three slots per level for cycling.
 */
public class InventoryComponent implements AutoSyncedComponent {
    /**
     * For example, level 2 opens 6 slots. Level 0 or below counts as level 1, which opens 3.
     */
    private static final int SLOTS_PER_LEVEL = 3;

    private final class_1309 entity;
    private final Map<String, NBTInventory> inventories = new LinkedHashMap<>();
    private final Map<String, Integer> selected = new LinkedHashMap<>();

    public InventoryComponent(class_1309 entity) {
        this.entity = entity;
    }

    /**
     * The inventory under this name; a name nothing has set up yet gets an uninitialized one.
     */
    public NBTInventory getInventory(String name) {
        // The placeholder is stored, so it is saved and synced like any inventory that has been
        // set up.
        return inventories.computeIfAbsent(name, key -> watch(new NBTInventory(0)));
    }

    /**
     * Replaces the inventory; items of the old one move over into the slots that still exist.
     */
    public void setInventory(String name, NBTInventory inventory) {
        NBTInventory old = inventories.get(name);
        // Old items go only into empty slots of the new inventory. Old slots past the new size are
        // not carried over.
        if (old != null && old != inventory) {
            for (int i = 0; i < Math.min(old.method_5439(), inventory.method_5439()); i++) {
                if (inventory.method_5438(i).method_7960()) inventory.getItems().set(i, old.method_5438(i));
            }
        }
        inventories.put(name, watch(inventory));
        // A selection past the new size goes back to the first slot.
        if (selectedSlot(name) >= inventory.method_5439()) selected.put(name, 0);
        EntityComponents.INVENTORIES.sync(entity);
    }

    public class_1799 getSelectedStack(String name) {
        // A selection beyond the inventory yields the empty stack, because method_5438 returns
        // empty for out-of-range slots.
        return getInventory(name).method_5438(selectedSlot(name));
    }

    /**
     * Moves the selection to the next (or previous) filled slot within the slots the level opens;
     * with skipUnavailable, items on cooldown are passed over too. Nothing changes when no slot
     * qualifies.
     */
    public void switchSlot(String name, boolean backwards, int level, boolean skipUnavailable) {
        NBTInventory inventory = getInventory(name);
        int slots = usableSlots(inventory, level);
        if (slots == 0) return;
        // This clamps a selection left outside the opened slots, for example after the level
        // dropped.
        int current = Math.min(selectedSlot(name), slots - 1);
        // Taking up to slots steps lets the search come back to the current slot when it is the
        // only one that qualifies.
        for (int step = 1; step <= slots; step++) {
            // floorMod wraps in both directions. Going backwards from slot 0 over 6 slots lands on
            // slot 5.
            int slot = Math.floorMod(current + (backwards ? -step : step), slots);
            class_1799 stack = inventory.method_5438(slot);
            if (!stack.method_7960() && (!skipUnavailable || !isCoolingDown(stack))) {
                selected.put(name, slot);
                EntityComponents.INVENTORIES.sync(entity);
                return;
            }
        }
    }

    /**
     * Selects the next usable item and returns it, or the empty stack when there is none.
     */
    public class_1799 nextAvailableItem(String name, int level) {
        switchSlot(name, false, level, true);
        class_1799 stack = getSelectedStack(name);
        // The stack is checked again because switchSlot leaves an empty or cooling-down selection
        // in place when no slot qualifies.
        return stack.method_7960() || isCoolingDown(stack) ? class_1799.field_8037 : stack;
    }

    /**
     * What an empty selection falls back to: the plain arrow for the quiver, the batarang for
     * gadgets.
     */
    public class_1799 getDefaultItem(String name) {
        // Each call returns a new stack. Any other name gets the empty stack.
        return switch (name) {
            case "quiver" -> new class_1799(ThematicArrows.ARROW.getItem());
            case "gadgets" -> new class_1799(ThematicGadgets.BATARANG.getItem());
            default -> class_1799.field_8037;
        };
    }

    private int selectedSlot(String name) {
        return selected.getOrDefault(name, 0);
    }

    private static int usableSlots(NBTInventory inventory, int level) {
        return Math.min(inventory.method_5439(), Math.max(1, level) * SLOTS_PER_LEVEL);
    }

    private boolean isCoolingDown(class_1799 stack) {
        // Only players are checked for cooldowns here. Any other entity never counts as cooling
        // down.
        return entity instanceof class_1657 player && player.method_7357().method_7904(stack.method_7909());
    }

    private NBTInventory watch(NBTInventory inventory) {
        // Every change the inventory reports syncs the whole component.
        inventory.setOnChange(() -> EntityComponents.INVENTORIES.sync(entity));
        return inventory;
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        inventories.clear();
        selected.clear();
        // Every top-level key is treated as an inventory name. A missing Selected reads as slot 0.
        for (String name : tag.method_10541()) {
            class_2487 entry = tag.method_10562(name);
            inventories.put(name, watch(NBTInventory.fromNbt(entry)));
            selected.put(name, entry.method_10550("Selected"));
        }
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        inventories.forEach((name, inventory) -> {
            class_2487 entry = inventory.writeNbt(new class_2487());
            // The selection is stored inside the inventory's own tag, next to its Size and items.
            entry.method_10569("Selected", selectedSlot(name));
            tag.method_10566(name, entry);
        });
    }
}
