package bond.thematic.mod.screen.handler;

import bond.thematic.api.registries.recipe.SuitRecipe;
import bond.thematic.api.registries.recipe.ThematicRecipes;
import bond.thematic.mod.block.entity.BlockEntitySuitBench;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * The suit bench screen over the bench's 12 slots: eleven material slots and the selection slot
 * (10). The selection slot shows the suit of the chosen recipe (or, with nothing chosen, of the
 * first recipe the materials satisfy); taking it uses up that recipe's materials.
 */
public class SuitBenchScreenHandler extends InventoryScreenHandler {
    private static final int BENCH_SLOTS = 12;
    public static final int SELECTION_SLOT = 10;

    @Nullable private final class_2338 pos;
    private final class_1263 materials;
    @Nullable private class_2960 selectedSuit;

    /**
     * Client side: the bench contents arrive through slot updates, so a blank inventory stands in;
     * the reach check is the server's.
     */
    public SuitBenchScreenHandler(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, new class_1277(BENCH_SLOTS), null);
    }

    public SuitBenchScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, @Nullable class_2338 pos) {
        super(ThematicHandlers.SUIT_BENCH, syncId, playerInventory, inventory);
        // Stops at once if the given inventory has fewer than the 12 bench slots.
        method_17359(inventory, BENCH_SLOTS);
        this.pos = pos;
        this.materials = new MaterialsView(inventory);
        // Only a real bench remembers a choice; the client's blank inventory starts with none.
        this.selectedSuit = inventory instanceof BlockEntitySuitBench bench ? bench.getSelectedSuit() : null;

        int material = 0;
        for (int slot = 0; slot < BENCH_SLOTS; slot++) {
            if (slot == SELECTION_SLOT) {
                method_7621(new SelectionSlot(inventory, slot, 152, 35));
            } else {
                // The material count, not the bench index, sets the place: six per row, so bench
                // slot 11 is material 10 at x 80, y 44.
                method_7621(new MaterialSlot(inventory, slot, 8 + (material % 6) * 18, 26 + (material / 6) * 18));
                material++;
            }
        }
        addPlayerSlots(playerInventory, 84);
        // Runs after every slot exists, so the selection slot shows a suit from the start.
        updateSelection();
    }

    /**
     * The suits the bench can make, in recipe order; a button id is an index into this list.
     */
    public static List<class_2960> getSuits() {
        List<class_2960> suits = new ArrayList<>();
        for (SuitRecipe recipe : ThematicRecipes.getRecipes()) {
            suits.add(suitOf(recipe));
        }
        return suits;
    }

    /**
     * Button click from the screen: id n chooses the n-th suit of getSuits(), any other id clears
     * the choice. The bench remembers the choice for the next player.
     */
    public boolean method_7604(class_1657 player, int id) {
        List<class_2960> suits = getSuits();
        // Negative or too large ids clear the choice; ids only line up while client and server
        // list recipes in the same order.
        selectedSuit = id >= 0 && id < suits.size() ? suits.get(id) : null;
        if (inventory instanceof BlockEntitySuitBench bench) {
            bench.setSelectedSuit(selectedSuit);
        }
        updateSelection();
        return true;
    }

    /**
     * The recipe the selection slot stands for: the chosen suit's, else the first one the
     * materials satisfy.
     */
    @Nullable
    SuitRecipe currentRecipe() {
        for (SuitRecipe recipe : ThematicRecipes.getRecipes()) {
            // With a choice, the first recipe making that suit wins whether or not the materials
            // cover it; without one, the first match in recipe order.
            if (selectedSuit != null ? selectedSuit.equals(suitOf(recipe)) : recipe.matches(materials)) {
                return recipe;
            }
        }
        return null;
    }

    void updateSelection() {
        SuitRecipe recipe = currentRecipe();
        // Writes into the bench inventory itself, an empty stack when no recipe applies.
        inventory.method_5447(SELECTION_SLOT, recipe != null ? recipe.getOutput() : class_1799.field_8037);
    }

    private static class_2960 suitOf(SuitRecipe recipe) {
        // Suits are told apart by the output item's registry id, so recipes with the same output
        // item count as one suit.
        return class_7923.field_41178.method_10221(recipe.getOutput().method_7909());
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        // Bench slots are added first, so handler index 10 is bench slot 10.
        if (index != SELECTION_SLOT) {
            return super.method_7601(player, index);
        }
        SelectionSlot slot = (SelectionSlot) field_7761.get(index);
        if (!slot.method_7674(player)) {
            return class_1799.field_8037;
        }
        // Two copies: suit is returned and handed to method_7667, while moving is the one the
        // merge shrinks.
        class_1799 suit = slot.method_7677().method_7972();
        class_1799 moving = suit.method_7972();
        // The suit goes only to player slots; if none of it fits, nothing is crafted.
        if (!method_7616(moving, containerSlots(), field_7761.size(), true)) {
            return class_1799.field_8037;
        }
        // Materials are used only after at least part of the suit was placed.
        slot.method_7667(player, suit);
        if (!moving.method_7960()) {
            // What did not fit in the player's slots is dropped at the player.
            player.method_7328(moving, false);
        }
        return suit;
    }

    /**
     * Within 8 blocks of the bench's centre; the bench also checks that it still stands.
     */
    @Override
    public boolean method_7597(class_1657 player) {
        // Squared distance, so 64 means 8 blocks; the client has no pos and keeps only the
        // inventory check.
        return super.method_7597(player) && (pos == null || player.method_5649(pos.method_10263() + 0.5D, pos.method_10264() + 0.5D, pos.method_10260() + 0.5D) <= 64.0D);
    }

    /**
     * A material slot; any change picks the selection again.
     */
    class MaterialSlot extends class_1735 {
        MaterialSlot(class_1263 inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public void method_7668() {
            super.method_7668();
            // Runs after the change is recorded, so the new materials decide the selection.
            updateSelection();
        }
    }

    /**
     * Shows the selected suit; nothing can be put in, and it can be taken only while the materials
     * cover its recipe.
     */
    class SelectionSlot extends class_1735 {
        SelectionSlot(class_1263 inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public boolean method_7680(class_1799 stack) {
            return false;
        }

        @Override
        public boolean method_7674(class_1657 player) {
            SuitRecipe recipe = currentRecipe();
            // Checked again because a chosen suit stays shown whether or not the materials cover
            // it.
            return recipe != null && recipe.matches(materials) && method_7681();
        }

        /**
         * The suit has been taken: the materials are used up and the slot shows the selection
         * again.
         */
        @Override
        public void method_7667(class_1657 player, class_1799 stack) {
            SuitRecipe recipe = currentRecipe();
            if (recipe != null) {
                // Crafts from the view, so the selection slot is never taken as a material.
                recipe.craft(materials);
            }
            // The shown suit may turn empty once the materials run out.
            updateSelection();
        }
    }

    /**
     * The bench's slots without the selection slot, so recipes count and take only materials.
     */
    static class MaterialsView implements class_1263 {
        private final class_1263 bench;

        MaterialsView(class_1263 bench) {
            this.bench = bench;
        }

        private static int benchSlot(int slot) {
            // View slots 0 to 9 map straight through; view 10 is bench 11.
            return slot < SELECTION_SLOT ? slot : slot + 1;
        }

        @Override
        public int method_5439() {
            return BENCH_SLOTS - 1;
        }

        @Override
        public class_1799 method_5438(int slot) {
            return bench.method_5438(benchSlot(slot));
        }

        @Override
        public class_1799 method_5434(int slot, int amount) {
            return bench.method_5434(benchSlot(slot), amount);
        }

        @Override
        public class_1799 method_5441(int slot) {
            return bench.method_5441(benchSlot(slot));
        }

        @Override
        public void method_5447(int slot, class_1799 stack) {
            bench.method_5447(benchSlot(slot), stack);
        }

        @Override
        public void method_5431() {
            bench.method_5431();
        }

        @Override
        public boolean method_5442() {
            for (int slot = 0; slot < method_5439(); slot++) {
                if (!method_5438(slot).method_7960()) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean method_5443(class_1657 player) {
            return bench.method_5443(player);
        }

        @Override
        public void method_5448() {
            for (int slot = 0; slot < method_5439(); slot++) {
                // Clears through the view, so the selection slot keeps its suit.
                method_5447(slot, class_1799.field_8037);
            }
        }
    }
}
