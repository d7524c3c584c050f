/*
 * Gold candelabra holding a candle: it passes its candle block to the parent and, when picked,
 * yields the empty gold candelabra.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.api.registries.block.BlockRegistry;

import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

public class BlockGoldCandelabraWithCandle extends BlockCandelabraWithCandle {
    public BlockGoldCandelabraWithCandle(class_2248 candle, class_4970.class_2251 settings) {
        super(candle, settings);
    }

    @Override
    public class_1799 method_9574(class_1922 world, class_2338 pos, class_2680 state) {
        // Pick-block gives the bare gold candelabra item, not a variant with a candle.
        return new class_1799(BlockRegistry.GOLD_CANDELABRA);
    }
}
