/*
 * Holds a single item slot for a large display stand, exposed through ImplementedInventory and a
 * LargeDisplayStandScreenHandler that receives this entity. method_5437 admits only non-empty
 * ThematicArmor stacks into slot 0. On a world where field_9236 is false, writes through
 * method_5447 call sync. sync issues a block update, calls the overridden method_5431, which
 * updates the block again, and sends the method_38235 packet with a 64.0 radius around the block.
 * The slot is saved and restored through class_1262, and getDisplayedItem reads it back.
 */
package bond.thematic.mod.block.entity;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.mod.block.entity.screen.LargeDisplayStandScreenHandler;
import bond.thematic.mod.inventory.ImplementedInventory;

import net.minecraft.class_1262;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3908;

import org.jetbrains.annotations.Nullable;

public class BlockEntityLargeDisplayStand extends class_2586 implements class_3908, ImplementedInventory {
    private static final int INPUT_SLOT = 0;
    /**
     * Size 1, filled with class_1799.field_8037, so INPUT_SLOT 0 is the only valid index.
     */
    private final class_2371<class_1799> inventory = class_2371.method_10213(1, class_1799.field_8037);

    public BlockEntityLargeDisplayStand(class_2338 pos, class_2680 state) {
        super(ThematicBlockEntities.LARGE_DISPLAY_STAND_ENTITY, pos, state);
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("container.large_display_case");
    }

    @Override
    public void method_5431() {
        // Uses field_11863 with no null check, so this override needs a world attached. It updates
        // the block before the superclass method runs.
        field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        super.method_5431();
    }

    @Override
    public void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        class_1262.method_5426(nbt, inventory);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // Cleared first, so a compound without a stored stack leaves the slot empty instead of
        // keeping the previous item.
        inventory.clear();
        class_1262.method_5429(nbt, inventory);
    }

    // Screen Handler Factory
    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new LargeDisplayStandScreenHandler(syncId, playerInventory, this);
    }

    @Override
    public class_2596<class_2602> method_38235() {
        // The packet payload comes from class_2586's method_38244, the same compound method_16887
        // returns.
        return class_2622.method_39026(this, class_2586::method_38244);
    }

    public class_2487 method_16887() {
        return method_38244();
    }

    @Override
    public class_2371<class_1799> getItems() {
        return inventory;
    }

    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        // Any index other than 0 is refused. For slot 0, an empty stack is refused, and only items
        // that are ThematicArmor or a subclass pass.
        if (slot != INPUT_SLOT) {
            return false;
        }
        return isThematicArmor(stack);
    }

    private boolean isThematicArmor(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        return stack.method_7909() instanceof ThematicArmor;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        // The stack is stored as given, with no method_5437 check here. Only a world whose
        // field_9236 is false goes on to sync.
        this.getItems().set(slot, stack);
        if (this.field_11863 != null && !this.field_11863.field_9236) {
            this.sync();
        }
    }

    private void sync() {
        if (this.field_11863 != null && !this.field_11863.field_9236) {
            // Order: block update, then method_5431, which repeats the update through the
            // override, then an explicit packet send with radius 64.0 in this world's method_27983
            // key.
            this.field_11863.method_8413(this.field_11867, this.method_11010(), this.method_11010(), 3);
            this.method_5431();
            this.field_11863.method_8503().method_3760().method_14605(
                    null,
                    this.field_11867.method_10263(),
                    this.field_11867.method_10264(),
                    this.field_11867.method_10260(),
                    64.0D,
                    this.field_11863.method_27983(),
                    this.method_38235()
            );
        }
    }

    public class_1799 getDisplayedItem() {
        class_1799 stack = this.method_5438(INPUT_SLOT);
        // An empty slot yields class_1799.field_8037 rather than the stored empty stack.
        return stack.method_7960() ? class_1799.field_8037 : stack;
    }
}
