/*
 * A fixed-size inventory backed by a list of stacks. Every mutating method calls method_5431,
 * which runs the onChange callback the owning InventoryComponent attaches. writeNbt stores the
 * size beside the items so that fromNbt can rebuild a list of the same length before loading
 * stacks into it.
 */
package bond.thematic.api.registries.data.inventory;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2487;

import org.jetbrains.annotations.Nullable;

/**
 * A fixed-size inventory kept inside an InventoryComponent and saved with it. A size of 0 is the
 * placeholder handed out for a name nothing has set up yet, and reports itself uninitialized.
 */
public class NBTInventory implements class_1263 {

    private final class_2371<class_1799> items;
    /**
     * Stays null until the owner attaches it; until then changes go unreported.
     */
    @Nullable private Runnable onChange;

    public NBTInventory(int size) {
        // Negative sizes are clamped to 0, and the size never changes after construction.
        this.items = class_2371.method_10213(Math.max(0, size), class_1799.field_8037);
    }

    public boolean isInitialized() {
        return !items.isEmpty();
    }

    public class_2371<class_1799> getItems() {
        return items;
    }

    /**
     * Package-private, so only code in this package can attach the callback.
     */
    void setOnChange(@Nullable Runnable onChange) {
        this.onChange = onChange;
    }

    @Override
    public int method_5439() {
        return items.size();
    }

    @Override
    public boolean method_5442() {
        for (class_1799 stack : items) {
            if (!stack.method_7960()) return false;
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        // An out-of-range slot returns the empty stack instead of throwing, so a size-0
        // placeholder can be read at slot 0.
        return slot >= 0 && slot < items.size() ? items.get(slot) : class_1799.field_8037;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        // Notifies only when something was actually removed.
        class_1799 removed = class_1262.method_5430(items, slot, amount);
        if (!removed.method_7960()) method_5431();
        return removed;
    }

    @Override
    public class_1799 method_5441(int slot) {
        // Unlike method_5434, this notifies even when the slot was already empty.
        class_1799 removed = class_1262.method_5428(items, slot);
        method_5431();
        return removed;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        // Out-of-range slots are ignored without notifying.
        if (slot < 0 || slot >= items.size()) return;
        items.set(slot, stack);
        // The stack is trimmed to the maximum count after it is stored, and since it is the same
        // object, the stored stack is trimmed too.
        if (stack.method_7947() > method_5444()) stack.method_7939(method_5444());
        method_5431();
    }

    @Override
    public void method_5431() {
        if (onChange != null) onChange.run();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return true;
    }

    @Override
    public void method_5448() {
        for (int i = 0; i < items.size(); i++) {
            items.set(i, class_1799.field_8037);
        }
        method_5431();
    }

    public class_2487 writeNbt(class_2487 tag) {
        // Size must be written, because fromNbt needs the list length before it can load the
        // items.
        tag.method_10569("Size", items.size());
        class_1262.method_5426(tag, items);
        return tag;
    }

    public static NBTInventory fromNbt(class_2487 tag) {
        // A missing Size reads as 0 and gives an uninitialized inventory. No callback is set here;
        // the caller has to attach one.
        NBTInventory inventory = new NBTInventory(tag.method_10550("Size"));
        class_1262.method_5429(tag, inventory.items);
        return inventory;
    }
}
