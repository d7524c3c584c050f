/*
 * Defines a gold wall candelabra block. Its method_9574 ignores its arguments and returns a new
 * class_1799 of BlockRegistry.GOLD_CANDELABRA. Its candle hook passes a candle block, with this
 * set's seventeen GOLD_WALL_CANDELABRA_WITH_* registry entries, to the static
 * BlockWallCandelabraWithCandle.getWallCandelabraWithCandleFromCandle. That static method does the
 * matching, so this class only chooses which blocks the gold set picks from.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.api.registries.block.BlockRegistry;

import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

public class BlockGoldWallCandelabra extends BlockWallCandelabra {
    public BlockGoldWallCandelabra(class_4970.class_2251 settings) {
        super(settings);
    }

    /**
     * World, pos and state go unused. The stack names the GOLD_CANDELABRA entry, not this wall
     * block, so every gold wall candelabra gives the same entry.
     */
    @Override
    public class_1799 method_9574(class_1922 world, class_2338 pos, class_2680 state) {
        return new class_1799(BlockRegistry.GOLD_CANDELABRA);
    }

    /**
     * Java binds arguments by position. The plain-candle entry comes first and the sixteen
     * coloured entries follow, so each must stay in the slot of the static method's parameter list
     * that matches its colour.
     */
    @Override
    protected class_2680 getWallCandelabraWithCandleFromCandle(class_2248 candle) {
        return BlockWallCandelabraWithCandle.getWallCandelabraWithCandleFromCandle(candle,
                BlockRegistry.GOLD_WALL_CANDELABRA_WITH_CANDLE,
                BlockRegistry.GOLD_WALL_CANDELABRA_WITH_WHITE_CANDLE,
                BlockRegistry.GOLD_WALL_CANDELABRA_WITH_LIGHT_GRAY_CANDLE,
                BlockRegistry.GOLD_WALL_CANDELABRA_WITH_GRAY_CANDLE,
                BlockRegistry.GOLD_WALL_CANDELABRA_WITH_BLACK_CANDLE,
                BlockRegistry.GOLD_WALL_CANDELABRA_WITH_BROWN_CANDLE,
                BlockRegistry.GOLD_WALL_CANDELABRA_WITH_ORANGE_CANDLE,
                BlockRegistry.GOLD_WALL_CANDELABRA_WITH_RED_CANDLE,
                BlockRegistry.GOLD_WALL_CANDELABRA_WITH_YELLOW_CANDLE,
                BlockRegistry.GOLD_WALL_CANDELABRA_WITH_LIME_CANDLE,
                BlockRegistry.GOLD_WALL_CANDELABRA_WITH_GREEN_CANDLE,
                BlockRegistry.GOLD_WALL_CANDELABRA_WITH_CYAN_CANDLE,
                BlockRegistry.GOLD_WALL_CANDELABRA_WITH_LIGHT_BLUE_CANDLE,
                BlockRegistry.GOLD_WALL_CANDELABRA_WITH_BLUE_CANDLE,
                BlockRegistry.GOLD_WALL_CANDELABRA_WITH_PINK_CANDLE,
                BlockRegistry.GOLD_WALL_CANDELABRA_WITH_MAGENTA_CANDLE,
                BlockRegistry.GOLD_WALL_CANDELABRA_WITH_PURPLE_CANDLE);
    }
}
