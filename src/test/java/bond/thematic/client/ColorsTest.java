/*
 * Checks the colour providers registered for the mod's blocks and items. Holograms tint from the
 * Color stored in their block entity or item, and festive blocks and willows tint to fixed or
 * world-based colours.
 */
package bond.thematic.client;

import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.mod.block.item.ThematicBlockItems;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.class_1163;
import net.minecraft.class_1799;
import net.minecraft.class_1926;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_322;
import net.minecraft.class_326;
import net.minecraft.class_3222;
import net.minecraft.class_638;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ColorsTest {
    @Test
    void hologramsTakeTheColourOfTheirItemAndBlockEntity() {
        class_2338 pos = Client.spot();
        class_3222 player = Client.playerAt(pos);
        class_1799 orange = new class_1799(ThematicBlockItems.HOLOGRAM);
        // The top byte 0x12 lies outside the RGB channels, and the providers give back only
        // 0xFF8800.
        orange.method_7911("BlockEntityTag").method_10569("Color", 0x12FF8800);
        // A copy is placed so the orange stack stays intact for the item checks below.
        Client.place(player, orange.method_7972(), pos);
        // A second hologram with no colour, one block east, shows the default tint.
        Client.place(player, ThematicBlockItems.HOLOGRAM, pos.method_10078());

        class_638 world = class_310.method_1551().field_1687;
        class_322 block = ColorProviderRegistry.BLOCK.get(BlockRegistry.HOLOGRAM);
        class_2680 state = world.method_8320(pos);
        assertSame(BlockRegistry.HOLOGRAM, state.method_26204());
        assertEquals(0xFF8800, block.getColor(state, world, pos, 0));
        // Without a stored colour, the block tints cyan.
        assertEquals(0x00FFFF, block.getColor(state, world, pos.method_10078(), 0));
        // Only tint index 0 is coloured. Other layers, and a call with no world, give white.
        assertEquals(0xFFFFFF, block.getColor(state, world, pos, 1));
        assertEquals(0xFFFFFF, block.getColor(state, null, pos, 0));

        // The wall hologram's provider also colours plain hologram stacks, reading the colour from
        // the stack's tag.
        class_326 item = ColorProviderRegistry.ITEM.get(ThematicBlockItems.WALL_HOLOGRAM);
        assertEquals(0xFF8800, item.getColor(orange, 0));
        assertEquals(0x00FFFF, item.getColor(new class_1799(ThematicBlockItems.HOLOGRAM), 0));
        assertEquals(0xFFFFFF, item.getColor(orange, 1));
    }

    @Test
    void festiveBlocksAndWillowsAreTintedAsTheirCodeSays() {
        class_2338 pos = Client.spot();
        Client.playerAt(pos);
        class_638 world = class_310.method_1551().field_1687;
        for (var block : new net.minecraft.class_2248[]{BlockRegistry.WREATH, BlockRegistry.CHRISTMAS_GARLAND, BlockRegistry.CHRISTMAS_TREE}) {
            assertEquals(class_1926.method_8342(), ColorProviderRegistry.BLOCK.get(block).getColor(block.method_9564(), world, pos, 0));
            // Festive items use tint index 2 and give the same fixed colour as the block.
            assertEquals(class_1926.method_8342(), ColorProviderRegistry.ITEM.get(block.method_8389()).getColor(new class_1799(block), 2));
        }
        for (var block : new net.minecraft.class_2248[]{BlockRegistry.WILLOW_LEAVES, BlockRegistry.WILLOW_VINES}) {
            // In a world, willows follow the biome colour lookup at pos. With no world or pos they
            // fall back to one fixed colour, and their items use another.
            assertEquals(class_1163.method_4966(world, pos), ColorProviderRegistry.BLOCK.get(block).getColor(block.method_9564(), world, pos, 0));
            assertEquals(class_1926.method_8341(), ColorProviderRegistry.BLOCK.get(block).getColor(block.method_9564(), null, null, 0));
            assertEquals(class_1926.method_43717(), ColorProviderRegistry.ITEM.get(block.method_8389()).getColor(new class_1799(block), 0));
        }
    }
}
