/*
 * Defines an iron candlestick block. Its one override gives a candle block, plus the seventeen
 * IRON_CANDLESTICK_WITH_* registry entries, to the static
 * BlockCandlestickWithCandle.getCandlestickWithCandleFromCandle and returns the class_2680 that
 * method chooses.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.api.registries.block.BlockRegistry;

import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

public class BlockIronCandlestick extends BlockCandlestick {
	public BlockIronCandlestick(class_4970.class_2251 settings) {
		super(settings);
	}

	/**
	 * The plain-candle entry leads. Each coloured entry is bound by its position, not its name, so
	 * it must sit in the parameter slot the static method reserves for that colour.
	 */
	@Override
	protected class_2680 getCandlestickWithCandleFromCandle(class_2248 candle) {
		return BlockCandlestickWithCandle.getCandlestickWithCandleFromCandle(candle,
				BlockRegistry.IRON_CANDLESTICK_WITH_CANDLE,
				BlockRegistry.IRON_CANDLESTICK_WITH_WHITE_CANDLE,
				BlockRegistry.IRON_CANDLESTICK_WITH_LIGHT_GRAY_CANDLE,
				BlockRegistry.IRON_CANDLESTICK_WITH_GRAY_CANDLE,
				BlockRegistry.IRON_CANDLESTICK_WITH_BLACK_CANDLE,
				BlockRegistry.IRON_CANDLESTICK_WITH_BROWN_CANDLE,
				BlockRegistry.IRON_CANDLESTICK_WITH_ORANGE_CANDLE,
				BlockRegistry.IRON_CANDLESTICK_WITH_RED_CANDLE,
				BlockRegistry.IRON_CANDLESTICK_WITH_YELLOW_CANDLE,
				BlockRegistry.IRON_CANDLESTICK_WITH_LIME_CANDLE,
				BlockRegistry.IRON_CANDLESTICK_WITH_GREEN_CANDLE,
				BlockRegistry.IRON_CANDLESTICK_WITH_CYAN_CANDLE,
				BlockRegistry.IRON_CANDLESTICK_WITH_LIGHT_BLUE_CANDLE,
				BlockRegistry.IRON_CANDLESTICK_WITH_BLUE_CANDLE,
				BlockRegistry.IRON_CANDLESTICK_WITH_MAGENTA_CANDLE,
				BlockRegistry.IRON_CANDLESTICK_WITH_PURPLE_CANDLE,
				BlockRegistry.IRON_CANDLESTICK_WITH_PINK_CANDLE);
	}
}
