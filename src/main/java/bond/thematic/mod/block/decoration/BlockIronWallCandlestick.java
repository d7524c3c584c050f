/*
 * Iron version of the wall candlestick. All behaviour comes from BlockWallCandlestick, and this
 * class supplies only the iron-specific parts. These are the item the player gets when picking the
 * block and the set of iron candle-bearing wall blocks the parent picks from when a candle is
 * added.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.api.registries.block.BlockRegistry;

import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

public class BlockIronWallCandlestick extends BlockWallCandlestick {

    public BlockIronWallCandlestick(class_4970.class_2251 settings) {
        super(settings);
    }

    /**
     * Picking this block gives the iron candlestick item, not a wall-specific one, so the wall and
     * standing forms share one item.
     */
    @Override
    public class_1799 method_9574(class_1922 blockView, class_2338 blockPos, class_2680 blockState) {
        return new class_1799(BlockRegistry.IRON_CANDLESTICK);
    }

    /**
     * Passes the candle plus seventeen iron targets to the static helper: the plain variant first,
     * then sixteen coloured ones. The arguments are positional, so a new colour must go in the
     * matching parameter slot.
     */
    @Override
    protected class_2680 getWallCandlestickWithCandleFromCandle(class_2248 candle) {
        return BlockWallCandlestickWithCandle.getWallCandlestickWithCandleFromCandle(
                candle,
                BlockRegistry.IRON_WALL_CANDLESTICK_WITH_CANDLE,
                BlockRegistry.IRON_WALL_CANDLESTICK_WITH_WHITE_CANDLE,
                BlockRegistry.IRON_WALL_CANDLESTICK_WITH_LIGHT_GRAY_CANDLE,
                BlockRegistry.IRON_WALL_CANDLESTICK_WITH_GRAY_CANDLE,
                BlockRegistry.IRON_WALL_CANDLESTICK_WITH_BLACK_CANDLE,
                BlockRegistry.IRON_WALL_CANDLESTICK_WITH_BROWN_CANDLE,
                BlockRegistry.IRON_WALL_CANDLESTICK_WITH_ORANGE_CANDLE,
                BlockRegistry.IRON_WALL_CANDLESTICK_WITH_RED_CANDLE,
                BlockRegistry.IRON_WALL_CANDLESTICK_WITH_YELLOW_CANDLE,
                BlockRegistry.IRON_WALL_CANDLESTICK_WITH_LIME_CANDLE,
                BlockRegistry.IRON_WALL_CANDLESTICK_WITH_GREEN_CANDLE,
                BlockRegistry.IRON_WALL_CANDLESTICK_WITH_CYAN_CANDLE,
                BlockRegistry.IRON_WALL_CANDLESTICK_WITH_LIGHT_BLUE_CANDLE,
                BlockRegistry.IRON_WALL_CANDLESTICK_WITH_BLUE_CANDLE,
                BlockRegistry.IRON_WALL_CANDLESTICK_WITH_PINK_CANDLE,
                BlockRegistry.IRON_WALL_CANDLESTICK_WITH_MAGENTA_CANDLE,
                BlockRegistry.IRON_WALL_CANDLESTICK_WITH_PURPLE_CANDLE
        );
    }
}
