/*
 * Gold variant of the candlestick. When a candle is added, it finds the matching gold
 * candlestick-with-candle block through the shared lookup in BlockCandlestickWithCandle. It passes
 * one plain entry and sixteen colored ones, and the helper picks among them by candle.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.api.registries.block.BlockRegistry;

import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

public class BlockGoldCandlestick extends BlockCandlestick {
    public BlockGoldCandlestick(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected class_2680 getCandlestickWithCandleFromCandle(class_2248 candle) {
        // The arguments are positional, so their order must follow the helper's parameter order; a
        // new color needs its entry placed at the matching position.
        return BlockCandlestickWithCandle.getCandlestickWithCandleFromCandle(
                candle,
                BlockRegistry.GOLD_CANDLESTICK_WITH_CANDLE,
                BlockRegistry.GOLD_CANDLESTICK_WITH_WHITE_CANDLE,
                BlockRegistry.GOLD_CANDLESTICK_WITH_LIGHT_GRAY_CANDLE,
                BlockRegistry.GOLD_CANDLESTICK_WITH_GRAY_CANDLE,
                BlockRegistry.GOLD_CANDLESTICK_WITH_BLACK_CANDLE,
                BlockRegistry.GOLD_CANDLESTICK_WITH_BROWN_CANDLE,
                BlockRegistry.GOLD_CANDLESTICK_WITH_ORANGE_CANDLE,
                BlockRegistry.GOLD_CANDLESTICK_WITH_RED_CANDLE,
                BlockRegistry.GOLD_CANDLESTICK_WITH_YELLOW_CANDLE,
                BlockRegistry.GOLD_CANDLESTICK_WITH_LIME_CANDLE,
                BlockRegistry.GOLD_CANDLESTICK_WITH_GREEN_CANDLE,
                BlockRegistry.GOLD_CANDLESTICK_WITH_CYAN_CANDLE,
                BlockRegistry.GOLD_CANDLESTICK_WITH_LIGHT_BLUE_CANDLE,
                BlockRegistry.GOLD_CANDLESTICK_WITH_BLUE_CANDLE,
                BlockRegistry.GOLD_CANDLESTICK_WITH_MAGENTA_CANDLE,
                BlockRegistry.GOLD_CANDLESTICK_WITH_PURPLE_CANDLE,
                BlockRegistry.GOLD_CANDLESTICK_WITH_PINK_CANDLE
        );
    }
}
