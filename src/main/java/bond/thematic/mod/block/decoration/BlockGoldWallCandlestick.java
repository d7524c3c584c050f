/*
 * Defines a gold wall candlestick block. Its method_9574 returns a new class_1799 of
 * BlockRegistry.GOLD_CANDLESTICK, ignoring world, pos and state. Its candle hook gives a candle
 * block to the static BlockWallCandlestickWithCandle.getWallCandlestickWithCandleFromCandle along
 * with the seventeen GOLD_WALL_CANDLESTICK_WITH_* registry entries. That method does the matching
 * and returns the class_2680, so this class only supplies the gold set's blocks.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.api.registries.block.BlockRegistry;

import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

public class BlockGoldWallCandlestick extends BlockWallCandlestick {
    public BlockGoldWallCandlestick(class_4970.class_2251 settings) {
        super(settings);
    }

    /**
     * Returns the GOLD_CANDLESTICK entry rather than this wall block, so every gold wall
     * candlestick gives the same stack.
     */
    @Override
    public class_1799 method_9574(class_1922 world, class_2338 pos, class_2680 state) {
        return new class_1799(BlockRegistry.GOLD_CANDLESTICK);
    }

    /**
     * The plain-candle entry is passed first and the sixteen coloured entries after it. Arguments
     * bind by position, so adding or reordering a colour must follow the static method's parameter
     * order.
     */
    @Override
    protected class_2680 getWallCandlestickWithCandleFromCandle(class_2248 candle) {
        return BlockWallCandlestickWithCandle.getWallCandlestickWithCandleFromCandle(candle,
                BlockRegistry.GOLD_WALL_CANDLESTICK_WITH_CANDLE,
                BlockRegistry.GOLD_WALL_CANDLESTICK_WITH_WHITE_CANDLE,
                BlockRegistry.GOLD_WALL_CANDLESTICK_WITH_LIGHT_GRAY_CANDLE,
                BlockRegistry.GOLD_WALL_CANDLESTICK_WITH_GRAY_CANDLE,
                BlockRegistry.GOLD_WALL_CANDLESTICK_WITH_BLACK_CANDLE,
                BlockRegistry.GOLD_WALL_CANDLESTICK_WITH_BROWN_CANDLE,
                BlockRegistry.GOLD_WALL_CANDLESTICK_WITH_ORANGE_CANDLE,
                BlockRegistry.GOLD_WALL_CANDLESTICK_WITH_RED_CANDLE,
                BlockRegistry.GOLD_WALL_CANDLESTICK_WITH_YELLOW_CANDLE,
                BlockRegistry.GOLD_WALL_CANDLESTICK_WITH_LIME_CANDLE,
                BlockRegistry.GOLD_WALL_CANDLESTICK_WITH_GREEN_CANDLE,
                BlockRegistry.GOLD_WALL_CANDLESTICK_WITH_CYAN_CANDLE,
                BlockRegistry.GOLD_WALL_CANDLESTICK_WITH_LIGHT_BLUE_CANDLE,
                BlockRegistry.GOLD_WALL_CANDLESTICK_WITH_BLUE_CANDLE,
                BlockRegistry.GOLD_WALL_CANDLESTICK_WITH_PINK_CANDLE,
                BlockRegistry.GOLD_WALL_CANDLESTICK_WITH_MAGENTA_CANDLE,
                BlockRegistry.GOLD_WALL_CANDLESTICK_WITH_PURPLE_CANDLE);
    }
}
