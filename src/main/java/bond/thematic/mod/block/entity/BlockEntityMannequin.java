/*
 * Holds one item for display and accepts only non-empty ThematicArmor stacks through method_5437.
 * Writes go through method_5447, which stores the stack and then calls sync, but only when the
 * world exists and its field_9236 flag is false. sync marks the block changed and sends the
 * method_38235 packet to players within 64 blocks. The method_38244 NBT serves both that packet
 * and method_16887, while method_11007 and method_11014 persist the slot.
 */
package bond.thematic.mod.block.entity;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.mod.block.entity.screen.MannequinScreenHandler;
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

public class BlockEntityMannequin extends class_2586 implements class_3908, ImplementedInventory {
    private static final int INPUT_SLOT = 0;
    /**
     * A single slot that starts as the empty stack, so INPUT_SLOT (0) is the only valid index.
     */
    private final class_2371<class_1799> inventory = class_2371.method_10213(1, class_1799.field_8037);

    public BlockEntityMannequin(class_2338 pos, class_2680 state) {
        super(ThematicBlockEntities.MANNEQUIN_ENTITY, pos, state);
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("container.mannequin");
    }

    @Override
    public void method_5431() {
        // Passes the same state as old and new with flag 3, so listeners are notified but the
        // block itself does not change.
        this.field_11863.method_8413(field_11867, this.method_11010(), this.method_11010(), 3);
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
        // Clearing first means anything method_5429 does not fill reads back as empty instead of
        // keeping its previous stack.
        inventory.clear();
        class_1262.method_5429(nbt, inventory);
    }

    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new MannequinScreenHandler(syncId, playerInventory, this);
    }

    @Override
    public class_2596<class_2602> method_38235() {
        // The update packet carries the method_38244 NBT, the same data that method_16887
        // supplies.
        return class_2622.method_39026(this, class_2586::method_38244);
    }

    @Override
    public class_2487 method_16887() {
        return method_38244();
    }

    @Override
    public class_2371<class_1799> getItems() {
        return inventory;
    }

    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        // The slot is checked before the item, so (0, a ThematicArmor stack) gives true and (1,
        // the same stack) gives false.
        if (slot != INPUT_SLOT) return false;
        return isThematicArmor(stack);
    }

    private boolean isThematicArmor(class_1799 stack) {
        if (stack.method_7960()) return false;
       return stack.method_7909() instanceof ThematicArmor;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        // Stores the stack as given, with no method_5437 check or count cap here.
        this.getItems().set(slot, stack);
        if (this.field_11863 != null && !this.field_11863.field_9236) {
            this.sync();
        }
    }

    private void sync() {
        // Repeats the caller's guard, so sync does nothing when there is no world or when
        // field_9236 is set.
        if (this.field_11863 == null || this.field_11863.field_9236) return;
        this.field_11863.method_8413(field_11867, this.method_11010(), this.method_11010(), 3);
        // method_5431 calls method_8413 again before its superclass version, so each sync notifies
        // listeners twice.
        this.method_5431();
        // Sends the method_38235 packet around the block's coordinates with a 64.0 radius in the
        // world keyed by method_27983, passing null as the player argument.
        this.field_11863.method_8503().method_3760().method_14605(null, this.field_11867.method_10263(), this.field_11867.method_10264(), this.field_11867.method_10260(), 64.0D, this.field_11863.method_27983(), this.method_38235());
    }

    /**
     * Get the item currently displayed on the mannequin
     * @return The item stack (EMPTY if no item)
     */
    public class_1799 getDisplayedItem() {
        class_1799 stack = this.method_5438(INPUT_SLOT);
        // Returns the shared class_1799.field_8037 constant instead of the slot's own empty stack.
        return stack.method_7960() ? class_1799.field_8037 : stack;
    }
}
