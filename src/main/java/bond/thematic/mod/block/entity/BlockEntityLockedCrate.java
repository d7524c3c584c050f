/*
 * Runs a timed unlock for a 27-slot crate whose LOCKED block-state property controls who may open
 * it. startHacking records the world time once. While hacking, tick runs only when field_9236 is
 * false; when getHackingTimeLeft reaches zero it sets LOCKED to false, clears the hack fields and
 * plays a sound. getDisplayText turns the state into "LOCKED", a mm:ss countdown or "UNLOCKED".
 * IsHacking and HackingStartTime are saved with the inventory, so a loaded crate keeps counting
 * from its stored start time.
 */
package bond.thematic.mod.block.entity;

import bond.thematic.mod.block.decoration.BlockLockedCrate;

import net.minecraft.class_1262;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2621;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

public class BlockEntityLockedCrate extends class_2621 {
    private static final int INVENTORY_SIZE = 27;
    private static final int HACKING_DURATION_TICKS = 300 * 20; // 5 phút, mỗi tick là 1/20 giây
    private static final String UNLOCKED_TEXT = "UNLOCKED";
    /**
     * 27 slots filled with class_1799.field_8037; method_5439 reports this same size.
     */
    private final class_2371<class_1799> inventory = class_2371.method_10213(INVENTORY_SIZE, class_1799.field_8037);
    private boolean isHacking = false;
    private long hackingStartTime = -1L;

    public BlockEntityLockedCrate(class_2338 pos, class_2680 state) {
        super(ThematicBlockEntities.LOCKED_CRATE, pos, state);
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, BlockEntityLockedCrate blockEntity) {
        if (blockEntity.isHacking && !world.field_9236) {
            // Both tests are needed: the timer must have run out and the block must still be
            // LOCKED. A crate that is already unlocked is not rewritten, and the sound does not
            // repeat.
            if (blockEntity.getHackingTimeLeft() <= 0 && state.method_11654(BlockLockedCrate.LOCKED)) {
                world.method_8501(pos, state.method_11657(BlockLockedCrate.LOCKED, false));
                blockEntity.stopHacking();
                // Sound field_14982 plays at the crate position with volume 1.0 and pitch 1.2.
                world.method_8396(null, pos, class_3417.field_14982, class_3419.field_15245, 1.0F, 1.2F);
            }
        }
    }

    @Override
    protected class_2371<class_1799> method_11282() {
        return inventory;
    }

    @Override
    protected void method_11281(class_2371<class_1799> inventory) {
    }

    @Override
    protected class_2561 method_17823() {
        return class_2561.method_43471("container.locked_crate");
    }

    @Override
    protected class_1703 method_5465(int syncId, class_1661 playerInventory) {
        // Passes this entity to class_1707.method_19245 as the container behind the menu.
        return class_1707.method_19245(syncId, playerInventory, this);
    }

    @Override
    public int method_5439() {
        return inventory.size();
    }

    public void startHacking() {
        // Ignored while a hack is already running or no world is attached, so repeated calls never
        // restart the timer.
        if (!this.isHacking && this.field_11863 != null) {
            this.isHacking = true;
            // Stores absolute world time. The remaining time is computed from it on every read
            // rather than counted down per tick.
            this.hackingStartTime = this.field_11863.method_8510();
            this.method_5431();
            if (!this.field_11863.field_9236) {
                // The block update is sent only when field_9236 is false.
                this.field_11863.method_8413(this.field_11867, this.method_11010(), this.method_11010(), 3);
            }
        }
    }

    private void stopHacking() {
        this.isHacking = false;
        // -1 means no start time. getHackingTimeLeft does not read it, because isHacking is now
        // false.
        this.hackingStartTime = -1L;
        this.method_5431();
    }

    public boolean isHacking() {
        return this.isHacking;
    }

    public int getHackingTimeLeft() {
        if (this.isHacking && this.field_11863 != null) {
            long currentTime = this.field_11863.method_8510();
            long timePassed = currentTime - this.hackingStartTime;
            // Example: started at 1000, now 1600, so 6000 - 600 = 5400 ticks left. Once more than
            // 6000 ticks have passed, the result is clamped to 0.
            return Math.max(HACKING_DURATION_TICKS - (int)timePassed, 0);
        }
        return 0;
    }

    public String getFormattedTimeLeft() {
        int ticksLeft = getHackingTimeLeft();
        // Zero covers both an expired timer and no hack at all, because getHackingTimeLeft returns
        // 0 in either case.
        if (ticksLeft <= 0) {
            return UNLOCKED_TEXT;
        }
        // Integer division drops partial seconds. 5400 ticks becomes 270 s, shown as "04:30", and
        // 19 ticks becomes 0 s, shown as "00:00".
        int secondsLeft = ticksLeft / 20;
        int minutes = secondsLeft / 60;
        int seconds = secondsLeft % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    public String getDisplayText() {
        // The block state takes priority over the timer: an unlocked block shows UNLOCKED whatever
        // isHacking holds. Otherwise a running hack shows the countdown, and an idle crate shows
        // "LOCKED".
        if (!this.method_11010().method_11654(BlockLockedCrate.LOCKED)) {
            return UNLOCKED_TEXT;
        } else if (this.isHacking) {
            return getFormattedTimeLeft();
        } else {
            return "LOCKED";
        }
    }

    @Override
    public void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        nbt.method_10556("IsHacking", this.isHacking);
        nbt.method_10544("HackingStartTime", this.hackingStartTime);
        // When method_11286 returns true, the inventory write is skipped. Otherwise all slots are
        // written through class_1262.method_5426.
        if (!this.method_11286(nbt)) {
            class_1262.method_5426(nbt, this.inventory);
        }
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        this.isHacking = nbt.method_10577("IsHacking");
        // The start time is restored as stored, so any world time that passed since then counts
        // toward the hack once it is loaded.
        this.hackingStartTime = nbt.method_10537("HackingStartTime");
        // Mirrors the write: when method_11283 returns false, the slots are read back through
        // class_1262.method_5429.
        if (!this.method_11283(nbt)) {
            class_1262.method_5429(nbt, this.inventory);
        }
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // Open only when unlocked and the player is within 8 blocks of the block centre.
        return !this.method_11010().method_11654(BlockLockedCrate.LOCKED) && player.method_5649(this.field_11867.method_10263() + 0.5D, this.field_11867.method_10264() + 0.5D, this.field_11867.method_10260() + 0.5D) <= 64.0D;
    }

    @Override
    public class_2487 method_16887() {
        // Returns the method_38244 compound, while method_38235 builds its class_2622 packet from
        // this entity with method_38585.
        return method_38244();
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }
}
