/*
 * Defines an iron wall candelabra block. Its method_9574 returns a new class_1799 of
 * BlockRegistry.IRON_CANDELABRA and ignores world, pos and state. Its candle hook gives a candle
 * block to the static BlockWallCandelabraWithCandle.getWallCandelabraWithCandleFromCandle along
 * with the seventeen IRON_WALL_CANDELABRA_WITH_* registry entries. The static method does the
 * matching, so this class only names the iron set's blocks.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.api.registries.block.BlockRegistry;

import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

public class BlockIronWallCandelabra extends BlockWallCandelabra {
    public BlockIronWallCandelabra(class_4970.class_2251 settings) {
        super(settings);
    }

    /**
     * The stack names the IRON_CANDELABRA entry instead of this wall block, so every iron wall
     * candelabra gives that same entry.
     */
    @Override
    public class_1799 method_9574(class_1922 world, class_2338 pos, class_2680 state) {
        return new class_1799(BlockRegistry.IRON_CANDELABRA);
    }

    /**
     * The plain-candle entry is passed first and the sixteen coloured ones after. Arguments bind
     * by position, so any change must follow the static method's parameter order.
     */
    @Override
    protected class_2680 getWallCandelabraWithCandleFromCandle(class_2248 candle) {
        return BlockWallCandelabraWithCandle.getWallCandelabraWithCandleFromCandle(candle,
                BlockRegistry.IRON_WALL_CANDELABRA_WITH_CANDLE,
                BlockRegistry.IRON_WALL_CANDELABRA_WITH_WHITE_CANDLE,
                BlockRegistry.IRON_WALL_CANDELABRA_WITH_LIGHT_GRAY_CANDLE,
                BlockRegistry.IRON_WALL_CANDELABRA_WITH_GRAY_CANDLE,
                BlockRegistry.IRON_WALL_CANDELABRA_WITH_BLACK_CANDLE,
                BlockRegistry.IRON_WALL_CANDELABRA_WITH_BROWN_CANDLE,
                BlockRegistry.IRON_WALL_CANDELABRA_WITH_ORANGE_CANDLE,
                BlockRegistry.IRON_WALL_CANDELABRA_WITH_RED_CANDLE,
                BlockRegistry.IRON_WALL_CANDELABRA_WITH_YELLOW_CANDLE,
                BlockRegistry.IRON_WALL_CANDELABRA_WITH_LIME_CANDLE,
                BlockRegistry.IRON_WALL_CANDELABRA_WITH_GREEN_CANDLE,
                BlockRegistry.IRON_WALL_CANDELABRA_WITH_CYAN_CANDLE,
                BlockRegistry.IRON_WALL_CANDELABRA_WITH_LIGHT_BLUE_CANDLE,
                BlockRegistry.IRON_WALL_CANDELABRA_WITH_BLUE_CANDLE,
                BlockRegistry.IRON_WALL_CANDELABRA_WITH_PINK_CANDLE,
                BlockRegistry.IRON_WALL_CANDELABRA_WITH_MAGENTA_CANDLE,
                BlockRegistry.IRON_WALL_CANDELABRA_WITH_PURPLE_CANDLE);
    }
}
