/*
 * Builds a 5-wide, 3-tall billboard from fifteen cells of one block. Each cell carries FACING plus
 * X_SIZE and Y_SIZE, its column and row offset from the origin cell. Placement is refused unless
 * all fifteen cells pass canPlaceStructure, and method_9567 then writes every cell. Breaking any
 * cell walks back to the origin through getOriginPos, drops items for each remaining piece, then
 * clears the whole grid. method_9556 hands the superclass field_10124's state, so the broken cell
 * does not drop a second time.
 */
package bond.thematic.mod.block.decoration;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_2758;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BlockBillboard extends class_2248 {

    public static final class_2753 FACING = class_2741.field_12481;
    /**
     * The range 0–4 matches the x loops' bound of 5; a wider grid would need this range widened
     * too, or method_11657 would reject the value.
     */
    public static final class_2758 X_SIZE = class_2758.method_11867("x", 0, 4);
    /**
     * The range 0–2 matches the three rows every y loop walks.
     */
    public static final class_2758 Y_SIZE = class_2758.method_11867("y", 0, 2);

    /**
     * Each box is a slab 3 thick against one side of the cell: SHAPE_N covers z 13–16 and SHAPE_S
     * covers z 0–3.
     */
    private static final class_265 SHAPE_N = class_2248.method_9541(0.0, 0.0, 13.0, 16.0, 16.0, 16.0);
    private static final class_265 SHAPE_E = class_2248.method_9541(0.0, 0.0, 0.0, 3.0, 16.0, 16.0);
    private static final class_265 SHAPE_S = class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 16.0, 3.0);
    private static final class_265 SHAPE_W = class_2248.method_9541(13.0, 0.0, 0.0, 16.0, 16.0, 16.0);

    public BlockBillboard(class_4970.class_2251 settings) {
        super(settings);
        // The default state is an origin cell (x 0, y 0) facing class_2350.field_11043.
        this.method_9590(this.method_9564()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(X_SIZE, 0)
                .method_11657(Y_SIZE, 0));
    }

    @Override
    public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) {
        tooltip.add(class_2561.method_43471("block.thematic.billboard.tooltip")
                .method_27695(class_124.field_1056, class_124.field_1080));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, X_SIZE, Y_SIZE);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return switch (state.method_11654(FACING)) {
            case field_11035 -> SHAPE_S;
            case field_11039 -> SHAPE_W;
            case field_11034 -> SHAPE_E;
            default -> SHAPE_N;
        };
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_2338 pos = ctx.method_8037();
        class_1937 world = ctx.method_8045();
        // FACING is the context direction reversed with method_10153. Every later step derives the
        // grid's right-hand direction from it with method_10160.
        class_2350 facing = ctx.method_8042().method_10153();

        // Check if we can place the 5 wide, 3 tall structure
        if (!canPlaceStructure(world, pos, facing, ctx)) {
            // Returning null offers no state, so no cell is claimed.
            return null;
        }

        return this.method_9564()
                .method_11657(FACING, facing)
                .method_11657(X_SIZE, 0)
                .method_11657(Y_SIZE, 0);
    }

    /**
     * Checks all 15 cells, the origin at x 0, y 0 included, and stops at the first failure. Each
     * cell is the origin raised y times with method_10086 and moved x steps along right; for
     * example, x 4, y 2 is raised twice and moved four steps.
     */
    private boolean canPlaceStructure(class_1937 world, class_2338 origin, class_2350 facing, class_1750 ctx) {
        class_2350 right = facing.method_10160();

        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 5; x++) {
                class_2338 checkPos = origin.method_10086(y).method_10079(right, x);
                
                // Check if position is below the build limit
                if (checkPos.method_10264() >= world.method_31600()) {
                    // Uses >=, so a cell exactly at world.method_31600() also fails.
                    return false;
                }
                
                // Check if position is replaceable
                if (!world.method_8320(checkPos).method_26166(ctx)) {
                    // Every cell is tested with method_26166 using the same placement context, not
                    // just the clicked cell.
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 itemStack) {
        // The fifteen writes happen only where field_9236 is false.
        if (world.field_9236) {
            return;
        }

        class_2350 facing = state.method_11654(FACING);
        class_2350 right = facing.method_10160();

        // Place all blocks of the 5 wide, 3 tall structure
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 5; x++) {
                // Uses the same offset arithmetic as canPlaceStructure, so each written cell is
                // one that passed the check.
                class_2338 placePos = pos.method_10086(y).method_10079(right, x);
                
                // Set state for each block
                class_2680 blockState = this.method_9564()
                        .method_11657(FACING, facing)
                        .method_11657(X_SIZE, x)
                        .method_11657(Y_SIZE, y);
                
                world.method_8652(placePos, blockState, 3);
            }
        }
    }

    // Get the origin position (bottom-left of the structure in player's perspective)
    private class_2338 getOriginPos(class_2338 pos, class_2680 state) {
        // Inverts the placement offset. For a cell with X_SIZE 3 and Y_SIZE 1, method_10087(1)
        // undoes one method_10086 step, and three steps along right.method_10153() undo the three
        // steps along right.
        class_2350 facing = state.method_11654(FACING);
        class_2350 right = facing.method_10160();
        int x = state.method_11654(X_SIZE);
        int y = state.method_11654(Y_SIZE);

        // Calculate offset to origin
        class_2338 offset = pos.method_10087(y).method_10079(right.method_10153(), x);
        return offset;
    }

    @Override
    public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        if (!world.field_9236) {
            // The origin comes from the broken cell's own state, so breaking any of the fifteen
            // cells clears the same grid. Drops must run first: removeStructure replaces each
            // piece, after which the method_27852(this) test in dropItemsForAllBlocks would no
            // longer match.
            class_2338 origin = getOriginPos(pos, state);

            // Drop items for all blocks before removing
            dropItemsForAllBlocks(world, origin, state, player);

            // Remove all blocks in the structure
            removeStructure(world, origin, state, player);
        }

        // The superclass runs on both sides, after the grid has already been cleared where
        // field_9236 is false.
        super.method_9576(world, pos, state, player);
    }

    private void dropItemsForAllBlocks(class_1937 world, class_2338 origin, class_2680 state, class_1657 player) {
        class_2350 facing = state.method_11654(FACING);
        class_2350 right = facing.method_10160();

        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 5; x++) {
                class_2338 blockPos = origin.method_10086(y).method_10079(right, x);
                class_2680 blockState = world.method_8320(blockPos);

                // Use each block's individual state
                if (blockState.method_27852(this) && !player.method_7337() && player.method_7305(blockState)) {
                    class_2248.method_9511(blockState, world, blockPos, world.method_8321(blockPos), 
                            player, player.method_6047());
                }
            }
        }
    }

    @Override
    public void method_9556(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, 
                             @Nullable class_2586 blockEntity, class_1799 tool) {
        // Drops were already handled when the player started breaking the block,
        // so call parent with air state to avoid duplicate drops
        super.method_9556(world, player, pos, class_2246.field_10124.method_9564(), blockEntity, tool);
    }

    private void removeStructure(class_1937 world, class_2338 origin, class_2680 state, class_1657 player) {
        class_2350 facing = state.method_11654(FACING);
        class_2350 right = facing.method_10160();

        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 5; x++) {
                class_2338 removePos = origin.method_10086(y).method_10079(right, x);
                class_2680 removeState = world.method_8320(removePos);
                
                // Only remove if it's our block
                if (removeState.method_27852(this)) {
                    // The cell being broken is cleared here too, before method_9576 calls its
                    // superclass.
                    world.method_8652(removePos, class_2246.field_10124.method_9564(), 35);
                    world.method_8444(player, 2001, removePos, class_2248.method_9507(removeState));
                }
            }
        }
    }
}
