/*
 * Tracks whether a bat-signal block is lit, recomputing it on each tick from the 3x3 layer of
 * BAT_SIGNAL_BASE blocks beneath it. tick does this work only when field_9236 is false on the
 * world. It stores the result in active and, only on a change, calls method_5431 and method_8413
 * with flag 3. The same "Active" boolean goes into the saved compound, the compound from
 * method_16887 and the update packet.
 */
package bond.thematic.mod.block.entity;

import bond.thematic.mod.block.decoration.DecorationBlocks;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

public class BlockEntityBatSignal extends class_2586 {
    private boolean active;

    public BlockEntityBatSignal(class_2338 pos, class_2680 state) {
        super(ThematicBlockEntities.BAT_SIGNAL, pos, state);
    }

    public class_2622 toUpdatePacket() {
        return class_2622.method_38585(this);
    }

    public class_2487 method_16887() {
        class_2487 nbt = new class_2487();
        // Only "Active" is put in this compound, not the data the superclass writes in
        // method_11007.
        nbt.method_10556("Active", this.active);
        return nbt;
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        this.active = nbt.method_10577("Active");
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        nbt.method_10556("Active", this.active);
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, BlockEntityBatSignal entity) {
        if (world.field_9236)
            return;

        // The platform is rechecked on every tick. When nothing changed, the work is at most nine
        // block lookups with no writes.
        boolean newActive = checkNetheritePlatform(world, pos);
        if (newActive != entity.active) {
            entity.active = newActive;
            entity.method_5431();
            // The same state is passed as both old and new, because only the active field changed
            // and the block state did not.
            world.method_8413(pos, state, state, 3);
        }
    }

    // The 3x3 layer directly below the signal must consist entirely of base blocks
    private static boolean checkNetheritePlatform(class_1937 world, class_2338 pos) {
        // There are nine positions, one block down with dx and dz each in -1..1. For example, a
        // signal at (10,64,10) checks x 9..11 and z 9..11 at y 63.
        class_2338 baseStart = pos.method_10074();
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                class_2338 basePos = baseStart.method_10069(dx, 0, dz);
                if (!world.method_8320(basePos).method_27852(DecorationBlocks.BAT_SIGNAL_BASE.getBlock())) {
                    // Returns on the first mismatch, so a single missing base block ends the scan
                    // early.
                    return false;
                }
            }
        }
        return true;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public class_2596 method_38235() {
        // Delegates to toUpdatePacket, which builds a class_2622 from this entity with
        // method_38585.
        return toUpdatePacket();
    }
}
