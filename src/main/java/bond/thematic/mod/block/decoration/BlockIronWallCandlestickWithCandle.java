/*
 * Iron wall candlestick that holds a candle. It keeps the parent's candle handling and only
 * overrides picking, so the player gets the empty iron candlestick item back rather than this
 * candle-bearing block.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.api.registries.block.BlockRegistry;

import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

public class BlockIronWallCandlestickWithCandle extends BlockWallCandlestickWithCandle {

    public BlockIronWallCandlestickWithCandle(class_2248 candle, class_4970.class_2251 settings) {
        super(candle, settings);
    }

    @Override
    public class_1799 method_9574(class_1922 blockView, class_2338 blockPos, class_2680 blockState) {
        return new class_1799(BlockRegistry.IRON_CANDLESTICK);
    }
}
