/*
 * Shows one item in a single-slot inventory supplied by ImplementedInventory. Each change through
 * setting or removing a stack marks the entity dirty. On the server, marking it dirty also sends a
 * block update so clients see the new item. The slot is saved to NBT, and the same NBT fills the
 * update packet and the initial chunk data, so clients read it with method_11014.
 */
package bond.thematic.mod.block.entity;

import bond.thematic.mod.inventory.ImplementedInventory;

import net.minecraft.class_1262;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

/**
 * Small stand that shows a single item of any kind; players put it on and take it off by hand.
 */
public class BlockEntityDisplayStand extends class_2586 implements ImplementedInventory {
    private static final int DISPLAY_SLOT = 0;
    private final class_2371<class_1799> inventory = class_2371.method_10213(1, class_1799.field_8037);

    public BlockEntityDisplayStand(class_2338 pos, class_2680 state) {
        super(ThematicBlockEntities.DISPLAY_STAND_ENTITY, pos, state);
    }

    @Override
    public class_2371<class_1799> getItems() {
        return inventory;
    }

    public class_1799 getDisplayedItem() {
        class_1799 stack = method_5438(DISPLAY_SLOT);
        // A stack that reports empty is swapped for the shared empty constant, so callers can
        // compare against that one value.
        return stack.method_7960() ? class_1799.field_8037 : stack;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        ImplementedInventory.super.method_5447(slot, stack);
        // Marking dirty after every change is what pushes the new item to clients.
        method_5431();
    }

    @Override
    public class_1799 method_5434(int slot, int count) {
        class_1799 taken = ImplementedInventory.super.method_5434(slot, count);
        // The marking happens even when nothing was taken.
        method_5431();
        return taken;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 taken = ImplementedInventory.super.method_5441(slot);
        // Same as above: the stand is marked dirty whether or not the slot held anything.
        method_5431();
        return taken;
    }

    /**
     * Saves and, on the server, sends a block update so clients redraw the item.
     */
    @Override
    public void method_5431() {
        super.method_5431();
        if (field_11863 != null && !field_11863.field_9236) {
            // Old and new state are the same here. The call only makes listeners resync the block,
            // which delivers the packet from method_38235.
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        class_1262.method_5426(nbt, inventory);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // Empty slots are not written, so without this clear, a client that reads an update for an
        // emptied stand would keep showing the old item.
        inventory.clear();
        class_1262.method_5429(nbt, inventory);
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        // The packet's contents come from method_16887 below.
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887() {
        // The full saved NBT is sent, item included, so clients get the displayed item on first
        // load as well as on updates.
        return method_38244();
    }
}
