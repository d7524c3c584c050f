/*
 * Iron wall candelabra holding a candle. It inherits everything from BlockWallCandelabraWithCandle
 * except method_9574, which returns a class_1799 of BlockRegistry.IRON_CANDELABRA whatever the
 * candle.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.api.registries.block.BlockRegistry;

import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

public class BlockIronWallCandelabraWithCandle extends BlockWallCandelabraWithCandle {
    public BlockIronWallCandelabraWithCandle(class_2248 candle, class_4970.class_2251 settings) {
        super(candle, settings);
    }

    @Override
    public class_1799 method_9574(class_1922 world, class_2338 pos, class_2680 state) {
        return new class_1799(BlockRegistry.IRON_CANDELABRA);
    }
}
