/*
 * Holds 27 item slots for a container block that can be filled from a loot table. Each player who
 * opens it is added to a set keyed by UUID. The first viewer switches the block's OPEN property on
 * and plays one sound; the last one to leave switches it off and plays another. Saving writes
 * either the pending loot table or the slots, and loading rebuilds the slot list before reading
 * either one.
 */
package bond.thematic.mod.block.entity;

import bond.thematic.mod.block.decoration.BlockCabinet;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1262;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2591;
import net.minecraft.class_2621;
import net.minecraft.class_2680;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * 27-slot storage of the cabinet (and, through its subclass, the toolbox). The block's OPEN stays
 * set while at least one player looks inside.
 */
public class BlockEntityCabinet extends class_2621 {
    private static final int INVENTORY_SIZE = 27;
    /**
     * The list is replaced on load and by method_11281, so code must never hold on to the old
     * reference.
     */
    private class_2371<class_1799> inventory = class_2371.method_10213(INVENTORY_SIZE, class_1799.field_8037);
    /**
     * A set rather than a count: the block calls onOpen again after the screen has already
     * reported the opening, and the same player must not count twice.
     */
    private final Set<UUID> viewers = new HashSet<>();

    public BlockEntityCabinet(class_2338 pos, class_2680 state) {
        // The public constructor always uses the cabinet type. Subclasses pass their own type
        // through the protected one.
        this(ThematicBlockEntities.CABINET_ENTITY, pos, state);
    }

    protected BlockEntityCabinet(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    @Override
    protected class_2371<class_1799> method_11282() {
        return inventory;
    }

    @Override
    protected void method_11281(class_2371<class_1799> list) {
        this.inventory = list;
    }

    @Override
    public int method_5439() {
        return INVENTORY_SIZE;
    }

    @Override
    protected class_2561 method_17823() {
        return class_2561.method_43471("container.thematic.cabinet");
    }

    @Override
    protected class_1703 method_5465(int syncId, class_1661 playerInventory) {
        return class_1707.method_19245(syncId, playerInventory, this);
    }

    @Override
    public void method_5435(class_1657 player) {
        // A removed entity and spectators never count. add is false for a UUID already present, so
        // only the first new viewer opens the block. Example: A opens (size 1, opens), B opens
        // (size 2, nothing), A is reported again (no change).
        if (!this.field_11865 && !player.method_7325() && viewers.add(player.method_5667()) && viewers.size() == 1) {
            setOpen(true, class_3417.field_14703);
        }
    }

    @Override
    public void method_5432(class_1657 player) {
        // Only a UUID that was tracked counts, so a spectator's close does nothing. The block
        // closes only when the set becomes empty.
        if (!this.field_11865 && viewers.remove(player.method_5667()) && viewers.isEmpty()) {
            setOpen(false, class_3417.field_19344);
        }
    }

    private void setOpen(boolean open, class_3414 sound) {
        // An entity that is not yet in a world does nothing.
        if (this.field_11863 == null) return;
        class_2680 state = this.field_11863.method_8320(this.field_11867);
        // The block is checked for OPEN because the state at this position may not have it. The
        // sound below still plays either way.
        if (state.method_28498(BlockCabinet.OPEN)) {
            this.field_11863.method_8652(this.field_11867, state.method_11657(BlockCabinet.OPEN, open), 3);
        }
        // The pitch is a random float from 0 to 1, times 0.1, plus 0.9, so it falls between 0.9
        // and 1.0. Passing a null player means no one is excluded from hearing it.
        this.field_11863.method_8396(null, this.field_11867, sound, class_3419.field_15245, 0.5F, this.field_11863.field_9229.method_43057() * 0.1F + 0.9F);
    }

    @Override
    public void method_11007(class_2487 nbt) {
        // The viewer set is never written, so after a reload it starts empty.
        super.method_11007(nbt);
        // Storage still waiting for its loot table saves the table instead of its slots.
        if (!this.method_11286(nbt)) {
            class_1262.method_5426(nbt, this.inventory);
        }
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // A fresh empty list is built before reading, so slots missing from the data, or all of
        // them while a loot table is pending, come back empty instead of keeping old stacks.
        this.inventory = class_2371.method_10213(this.method_5439(), class_1799.field_8037);
        if (!this.method_11283(nbt)) {
            class_1262.method_5429(nbt, this.inventory);
        }
    }
}
