package bond.thematic.mod.block.decoration;

import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.mod.block.ComicCovers;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1747;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

/**
 * A framed comic cover to hang on a wall. Each one registers its block and item under
 * "thematic:<id>" and joins the ComicCovers list the loot box draws from.
 */
public class ComicCover {
    private final class_2248 block;
    private final class_1747 item;

    public ComicCover(String id) {
        // Block and item share this one id, so each id must be unique among the covers.
        class_2960 identifier = class_2960.method_43902("thematic", id);
        // Strength 0.5 and the wood sound; one settings object per cover.
        this.block = BlockRegistry.registerBlock(identifier, new CoverBlock(
                class_4970.class_2251.method_9637().method_9632(0.5F).method_9634().method_9626(class_2498.field_11547)));
        // The item wraps the block, so the block has to be registered first.
        this.item = ItemRegistry.registerItem(new class_1747(block, new FabricItemSettings()), identifier);
        // Joins the list only after both the block and the item exist, so the loot box never draws
        // a half-built cover.
        ComicCovers.addCover(this);
    }

    public class_2248 getBlock() {
        return block;
    }

    public class_1747 getItem() {
        return item;
    }

    /**
     * A poster one block high: a thin plate against the wall behind it, turned toward the player
     * who hung it.
     */
    static class CoverBlock extends BlockLargePoster {
        /**
         * For NORTH the plate is half a pixel thick at the high-z edge, with a two-pixel margin at
         * each side and half a pixel top and bottom; the other three are the same plate on the
         * matching edge.
         */
        private static final class_265 SHAPE_N = class_2248.method_9541(2, 0.5, 15.5, 14, 15.5, 16);
        private static final class_265 SHAPE_E = class_2248.method_9541(0, 0.5, 2, 0.5, 15.5, 14);
        private static final class_265 SHAPE_S = class_2248.method_9541(2, 0.5, 0, 14, 15.5, 0.5);
        private static final class_265 SHAPE_W = class_2248.method_9541(15.5, 0.5, 2, 16, 15.5, 14);

        CoverBlock(class_4970.class_2251 settings) {
            super(settings);
        }

        @Override
        public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
            return switch (state.method_11654(FACING)) {
                case field_11035 -> SHAPE_S;
                case field_11034 -> SHAPE_E;
                case field_11039 -> SHAPE_W;
                default -> SHAPE_N;
            };
        }
    }
}
