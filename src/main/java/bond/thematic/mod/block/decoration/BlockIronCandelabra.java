/*
 * Defines an iron candelabra block. Its only override maps a candle block to a
 * candelabra-with-candle state by calling the static
 * BlockCandelabraWithCandle.getCandelabraWithCandleFromCandle with the seventeen
 * IRON_CANDELABRA_WITH_* registry entries. It does not override method_9574, so that behaviour
 * comes from BlockCandelabra.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.api.registries.block.BlockRegistry;

import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

public class BlockIronCandelabra extends BlockCandelabra {

    public BlockIronCandelabra(class_4970.class_2251 settings) {
        super(settings);
    }

    /**
     * The plain-candle entry goes first and the sixteen coloured entries follow. The static method
     * receives them by position, so a new or moved colour must match its parameter order.
     */
    @Override
    protected class_2680 getCandelabraWithCandleFromCandle(class_2248 candle) {
        return BlockCandelabraWithCandle.getCandelabraWithCandleFromCandle(candle,
                BlockRegistry.IRON_CANDELABRA_WITH_CANDLE,
                BlockRegistry.IRON_CANDELABRA_WITH_WHITE_CANDLE,
                BlockRegistry.IRON_CANDELABRA_WITH_LIGHT_GRAY_CANDLE,
                BlockRegistry.IRON_CANDELABRA_WITH_GRAY_CANDLE,
                BlockRegistry.IRON_CANDELABRA_WITH_BLACK_CANDLE,
                BlockRegistry.IRON_CANDELABRA_WITH_BROWN_CANDLE,
                BlockRegistry.IRON_CANDELABRA_WITH_ORANGE_CANDLE,
                BlockRegistry.IRON_CANDELABRA_WITH_RED_CANDLE,
                BlockRegistry.IRON_CANDELABRA_WITH_YELLOW_CANDLE,
                BlockRegistry.IRON_CANDELABRA_WITH_LIME_CANDLE,
                BlockRegistry.IRON_CANDELABRA_WITH_GREEN_CANDLE,
                BlockRegistry.IRON_CANDELABRA_WITH_CYAN_CANDLE,
                BlockRegistry.IRON_CANDELABRA_WITH_LIGHT_BLUE_CANDLE,
                BlockRegistry.IRON_CANDELABRA_WITH_BLUE_CANDLE,
                BlockRegistry.IRON_CANDELABRA_WITH_PINK_CANDLE,
                BlockRegistry.IRON_CANDELABRA_WITH_MAGENTA_CANDLE,
                BlockRegistry.IRON_CANDELABRA_WITH_PURPLE_CANDLE);
    }
}
