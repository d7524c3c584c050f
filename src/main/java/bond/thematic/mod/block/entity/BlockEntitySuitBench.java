/*
 * Backs a twelve-slot bench with slot 10 as a selection slot that is never saved, plus a selected
 * suit identifier persisted under "selectedSuit". An anonymous viewer counter tracks players whose
 * open SuitBenchScreenHandler points at this bench. method_5435 and method_5432 add and remove
 * viewers, and tick rechecks them. The counter's open and close callbacks play a sound and flip
 * the OPEN block property through setOpen. The GeckoLib side registers only a generic idle
 * controller, and the class_8566 methods report zero sizes and no stacks.
 */
package bond.thematic.mod.block.entity;

import bond.thematic.mod.Thematic;
import bond.thematic.mod.block.BlockSuitBench;
import bond.thematic.mod.block.decoration.BlockCounter;
import bond.thematic.mod.screen.handler.SuitBenchScreenHandler;

import java.util.List;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1662;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2382;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2624;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3908;
import net.minecraft.class_5561;
import net.minecraft.class_8566;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BlockEntitySuitBench extends class_2624 implements class_3908, GeoBlockEntity, class_8566 {

    /**
     * Animation state created once per bench and handed out by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private final class_5561 viewerCountManager = new class_5561() {
        protected void method_31681(class_1937 world, class_2338 pos, class_2680 state) {
            BlockEntitySuitBench.this.playSound(state, class_3417.field_14703);
            BlockEntitySuitBench.this.setOpen(state, true);
        }

        protected void method_31683(class_1937 world, class_2338 pos, class_2680 state) {
            BlockEntitySuitBench.this.playSound(state, class_3417.field_19344);
            BlockEntitySuitBench.this.setOpen(state, false);
        }

        // Count changes need no work beyond the open and close callbacks.
        protected void method_31682(class_1937 world, class_2338 pos, class_2680 state, int oldViewerCount, int newViewerCount) {

        }

        public boolean method_31679(class_1657 player) {
            // A player counts only while their field_7512 handler is a SuitBenchScreenHandler
            // whose inventory is this exact bench, compared by reference; a handler for another
            // bench gives false.
            if (player.field_7512 instanceof SuitBenchScreenHandler) {
                class_1263 inventory = ((SuitBenchScreenHandler)player.field_7512).getInventory();
                return inventory == BlockEntitySuitBench.this;
            } else {
                return false;
            }
        }
    };
    /**
     * Public and replaced by a new list in method_11014, so anyone holding an earlier reference
     * keeps the old list after a load.
     */
    public class_2371<class_1799> inventory;

    /**
     * Construct a new suit bench block entity
     */
    public BlockEntitySuitBench(class_2338 pos, class_2680 state) {
        super(ThematicBlockEntities.SUIT_BENCH_ENTITY, pos, state);
        // Slots 0 to 11, each starting empty; slot 10 is handled specially in saving and removal.
        this.inventory = class_2371.method_10213(12, class_1799.field_8037);
    }

    /**
     * Null means no suit is chosen, and in that case nothing is saved under the key.
     */
    private class_2960 selectedSuit = null;

    protected class_1703 method_5465(int syncId, class_1661 playerInventory) {
        return new SuitBenchScreenHandler(syncId, playerInventory, this, this.field_11867);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // Sized from method_5439, which reads the current list, so the fresh list keeps 12 slots.
        // Slots absent from the NBT, including the never-saved slot 10, load as empty.
        this.inventory = class_2371.method_10213(this.method_5439(), class_1799.field_8037);
        class_1262.method_5429(nbt, this.inventory);
        // Load selected suit
        if (nbt.method_10545("selectedSuit")) {
            this.selectedSuit = class_2960.method_12829(nbt.method_10558("selectedSuit"));
        } else {
            // An absent key resets the field, so an earlier selection does not survive a reload.
            this.selectedSuit = null;
        }
    }

    @Override
    public void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        // Write inventory but don't save slot 10 (the selection slot)
        class_2371<class_1799> savedInventory = class_2371.method_10213(this.method_5439(), class_1799.field_8037);
        // Copies references into a fresh list, so the live inventory keeps its slot 10 stack while
        // the saved copy holds empty there.
        for (int i = 0; i < this.method_5439(); i++) {
            if (i != 10) { // Skip slot 10 - don't save selection slot items
                savedInventory.set(i, inventory.get(i));
            }
        }
        class_1262.method_5426(nbt, savedInventory);

        // Save selected suit
        if (selectedSuit != null) {
            // Stored as the identifier's string form and parsed back with method_12829 in
            // method_11014.
            nbt.method_10582("selectedSuit", selectedSuit.toString());
        }
    }

    public class_2960 getSelectedSuit() {
        return selectedSuit;
    }

    public void setSelectedSuit(class_2960 selectedSuit) {
        this.selectedSuit = selectedSuit;
        // method_5431 runs even with no world; the state notification below needs one.
        this.method_5431();
        // Notify listeners so the change reaches clients
        if (this.field_11863 != null) {
            this.field_11863.method_8413(this.field_11867, this.method_11010(), this.method_11010(), 3);
        }
    }

    protected class_2561 method_17823() {
        return class_2561.method_43471("container.thematic.box_block");
    }


    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(DefaultAnimations.genericIdleController(this));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Nullable
    public class_2596<class_2602> method_38235() {
        // The packet is built by class_2622.method_38585 from this bench, and method_16887 returns
        // method_38244.
        return class_2622.method_38585(this);
    }

    public class_2487 method_16887() {
        return this.method_38244();
    }

    @Override
    public int method_5439() {
        return inventory.size();
    }

    @Override
    public boolean method_5442() {
        // True only when all 12 slots, slot 10 included, are empty.
        for (class_1799 itemStack : inventory) {
            if (!itemStack.method_7960()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 itemStack = this.inventory.get(slot);
        // Allow clearing the bench selection slot (slot 10)
        if (slot == 10 && !itemStack.method_7960()) {
            // Remove the entire stack from slot 10
            return class_1262.method_5430(inventory, slot, itemStack.method_7947());
        }
        // For non-empty slot 10 the requested amount is ignored: asking for 1 from a stack of 5
        // passes 5. An empty slot 10 and every other slot reach this line with the caller's
        // amount.
        return class_1262.method_5430(this.inventory, slot, amount);
    }

    @Override
    public class_1799 method_5441(int slot) {
        return class_1262.method_5428(this.inventory, slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        inventory.set(slot, stack);
        // The stack is stored before trimming, so the cap applies to the stored object; if
        // method_5444 returns 64, a 70-count stack ends at 64.
        if (!stack.method_7960() && stack.method_7947() > this.method_5444()) {
            stack.method_7939(this.method_5444());
        }
    }

    @Override
    public class_1799 method_5438(int slot) {
        return inventory.get(slot);
    }

    @Override
    public void method_5435(class_1657 player) {
        // Skipped once field_11865 is set or when method_7325 holds for the player, so such
        // players never change the count.
        if (!this.field_11865 && !player.method_7325()) {
            this.viewerCountManager.method_31684(player, this.method_10997(), this.method_11016(), this.method_11010());
        }
    }

    @Override
    public void method_5432(class_1657 player) {
        if (!this.field_11865 && !player.method_7325()) {
            this.viewerCountManager.method_31685(player, this.method_10997(), this.method_11016(), this.method_11010());
        }
    }


    /**
     * Writes BlockCounter.OPEN with flag 3, and does nothing when there is no world.
     */
    void setOpen(class_2680 state, boolean open) {
        if (this.field_11863 != null) {
            this.field_11863.method_8652(this.method_11016(), (class_2680)state.method_11657(BlockCounter.OPEN, open), 3);
        }
    }

    void playSound(class_2680 state, class_3414 soundEvent) {
        // Offsets half a block from the centre along FACING; at (10, 64, 20) with vector (0, 0,
        // -1), the sound plays at (10.5, 64.5, 20.0).
        class_2382 vec3i = (state.method_11654(BlockCounter.FACING)).method_10163();
        double d = (double)this.field_11867.method_10263() + 0.5D + (double)vec3i.method_10263() / 2.0D;
        double e = (double)this.field_11867.method_10264() + 0.5D + (double)vec3i.method_10264() / 2.0D;
        double f = (double)this.field_11867.method_10260() + 0.5D + (double)vec3i.method_10260() / 2.0D;
        if (this.field_11863 != null) {
            // Volume 0.5 and pitch between 0.9 and 1.0 drawn from Thematic.random.
            this.field_11863.method_43128((class_1657)null, d, e, f, soundEvent, class_3419.field_15245, 0.5F, Thematic.random.nextFloat() * 0.1F + 0.9F);
        }
    }

    /**
     * Not an override, so viewers are rechecked only when a caller invokes it, and never once
     * field_11865 is set.
     */
    public void tick() {
        if (!this.field_11865) {
            this.viewerCountManager.method_31686(this.method_10997(), this.method_11016(), this.method_11010());
        }
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // Delegates the player check to class_1263.method_49105.
        return class_1263.method_49105(this, player);
    }

    @Override
    public void method_5448() {
        // Empties every slot in place but leaves selectedSuit untouched.
        this.inventory.clear();
    }

    public boolean isOpen() {
        // Reads BlockSuitBench.OPEN from the state returned by method_11010.
        return this.method_11010().method_11654(BlockSuitBench.OPEN);
    }

    /**
     * These class_8566 size members report 0 and method_51305 returns an empty list, regardless of
     * the 12 stored slots.
     */
    @Override
    public int method_17398() {
        return 0;
    }

    @Override
    public int method_17397() {
        return 0;
    }

    public List<class_1799> method_51305() {
        return List.of();
    }

    /**
     * Intentionally adds nothing to the finder.
     */
    @Override
    public void method_7683(class_1662 finder) {
    }

}
