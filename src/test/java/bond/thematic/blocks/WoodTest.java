/*
 * Drives the mod's wooden blocks through the game as a player would: stripping logs with an axe,
 * reading their fire rates, growing a willow with bone meal, and placing signs that keep their
 * text. Each case takes a fresh spot and player from Hands, places or uses blocks in the shared
 * test world, and then reads back the block state, registry entry or saved block entity. The sign
 * case first writes its text into the item with placeWritten, so the saved NBT can be compared
 * with what went in.
 */
package bond.thematic.blocks;

import bond.thematic.TestGame;
import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.mod.block.decoration.DecorationBlocks;
import bond.thematic.mod.block.entity.BlockEntityThematicHangingSigns;
import bond.thematic.mod.block.entity.BlockEntityThematicSigns;
import bond.thematic.mod.block.entity.ThematicBlockEntities;
import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2586;
import net.minecraft.class_2754;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WoodTest {
    /**
     * Made the same way as the axis property of logs (name "axis", Axis values), so it stands for
     * that property when these tests set and read log states.
     */
    private static final class_2754<class_2350.class_2351> AXIS = class_2754.method_11850("axis", class_2350.class_2351.class);

    @Test
    void anAxeStripsEachOfTheModsLogsAndWoodsKeepingItsAxis() {
        class_3218 world = TestGame.world();
        // Looked up by id in the item registry, so the tool is the vanilla iron axe.
        var axe = class_7923.field_41178.method_10223(new class_2960("iron_axe"));
        Map<class_2248, class_2248> pairs = Map.of(
                DecorationBlocks.CHARRED_LOG.getBlock(), DecorationBlocks.STRIPPED_CHARRED_LOG.getBlock(),
                DecorationBlocks.CHARRED_WOOD.getBlock(), DecorationBlocks.STRIPPED_CHARRED_WOOD.getBlock(),
                DecorationBlocks.DRIFTWOOD_LOG.getBlock(), DecorationBlocks.STRIPPED_DRIFTWOOD_LOG.getBlock(),
                DecorationBlocks.DRIFTWOOD_WOOD.getBlock(), DecorationBlocks.STRIPPED_DRIFTWOOD_WOOD.getBlock(),
                DecorationBlocks.WILLOW_LOG.getBlock(), DecorationBlocks.STRIPPED_WILLOW_LOG.getBlock(),
                DecorationBlocks.WILLOW_WOOD.getBlock(), DecorationBlocks.STRIPPED_WILLOW_WOOD.getBlock());
        // Map.of gives no fixed order, so each pair gets its own spot and player and does not rely
        // on another pair having run first.
        pairs.forEach((log, stripped) -> {
            class_2338 pos = Hands.spot();
            class_3222 player = Hands.playerAt(pos);
            // The log is set on the Z axis rather than its default, so the second assertion shows
            // that stripping carried the axis over instead of resetting it.
            world.method_8501(pos, log.method_9564().method_11657(AXIS, class_2350.class_2351.field_11051));
            Hands.hold(player, axe, 1);
            Hands.use(player, pos);
            // The log's name is the failure message, so it shows which of the six pairs did not
            // strip.
            assertSame(stripped, world.method_8320(pos).method_26204(), log.toString());
            assertEquals(class_2350.class_2351.field_11051, world.method_8320(pos).method_11654(AXIS));
        });
    }

    @Test
    void theModsWoodsBurnAtTheirRates() {
        FlammableBlockRegistry fire = FlammableBlockRegistry.getDefaultInstance();
        // Each Entry holds the burn chance first and the spread chance second, in the order
        // Fabric's registry takes them.
        assertEquals(new FlammableBlockRegistry.Entry(5, 5), fire.get(DecorationBlocks.WILLOW_LOG.getBlock()));
        assertEquals(new FlammableBlockRegistry.Entry(5, 5), fire.get(BlockRegistry.CHERRY_PANEL));
        assertEquals(new FlammableBlockRegistry.Entry(5, 20), fire.get(DecorationBlocks.CHARRED_PLANKS.getBlock()));
        assertEquals(new FlammableBlockRegistry.Entry(5, 20), fire.get(DecorationBlocks.DRIFTWOOD_FENCE_GATE.getBlock()));
        assertEquals(new FlammableBlockRegistry.Entry(30, 20), fire.get(DecorationBlocks.BIRCH_BOOKSHELF.getBlock()));
        assertEquals(new FlammableBlockRegistry.Entry(30, 60), fire.get(BlockRegistry.WILLOW_LEAVES));
        assertEquals(new FlammableBlockRegistry.Entry(15, 100), fire.get(BlockRegistry.WILLOW_VINES));
        // A block with no entry reads as null, and that is how the test shows the metal block does
        // not burn.
        assertNull(fire.get(DecorationBlocks.BAT_SIGNAL_BASE.getBlock()), "metal does not burn");
    }

    @Test
    void bonemealGrowsAWillowSaplingIntoAWillow() {
        class_3218 world = TestGame.world();
        class_2338 pos = Hands.spot();
        class_3222 player = Hands.playerAt(pos);
        Hands.place(player, BlockRegistry.WILLOW_SAPLING, pos);
        // A full stack of 64 bounds the loop below, which stops once the sapling is gone or the
        // stack is empty. A sapling that never grows then fails the log assertion instead of
        // hanging the test.
        class_1799 boneMeal = Hands.hold(player, class_7923.field_41178.method_10223(new class_2960("bone_meal")), 64);
        while (world.method_8320(pos).method_27852(BlockRegistry.WILLOW_SAPLING) && !boneMeal.method_7960()) Hands.use(player, pos);

        // The sapling's own block becomes the base of the trunk.
        assertSame(DecorationBlocks.WILLOW_LOG.getBlock(), world.method_8320(pos).method_26204());
        // Counts logs straight up from the base. With a trunk of 6, the loop stops at pos.up(6),
        // which must then be leaves.
        int height = 0;
        while (world.method_8320(pos.method_10086(height)).method_27852(DecorationBlocks.WILLOW_LOG.getBlock())) height++;
        assertTrue(height >= 5 && height <= 7, "trunk of " + height);
        assertSame(BlockRegistry.WILLOW_LEAVES, world.method_8320(pos.method_10086(height)).method_26204());
        // Checks that the canopy spreads sideways. For a trunk of 6, this reads pos.up(4) moved 2
        // east and 2 south.
        assertSame(BlockRegistry.WILLOW_LEAVES, world.method_8320(pos.method_10086(height - 2).method_10069(2, 0, 2)).method_26204());
    }

    @Test
    void aSignOfTheModsWoodsStandsOrHangsAndKeepsItsText() {
        class_3218 world = TestGame.world();
        class_2338 pos = Hands.spot();
        class_3222 player = Hands.playerAt(pos);
        // The hit is the centre of the top face of the block below pos, so the sign stands on the
        // floor at pos.
        placeWritten(player, BlockRegistry.WILLOW_SIGN, new class_3965(class_243.method_24953(pos).method_1023(0, 0.5, 0), class_2350.field_11036, pos.method_10074(), false));
        assertSame(BlockRegistry.WILLOW_SIGN, world.method_8320(pos).method_26204());

        // The wall is the stone block west of pos.
        class_2338 wall = pos.method_10067();
        world.method_8501(wall, class_2246.field_10340.method_9564());
        // The south face of the wall (z + 1.0) is clicked, so the sign goes one block south of the
        // wall, on that face.
        placeWritten(player, BlockRegistry.CHARRED_SIGN, new class_3965(new class_243(wall.method_10263() + 0.5, wall.method_10264() + 0.5, wall.method_10260() + 1.0), class_2350.field_11035, wall, false));
        assertSame(BlockRegistry.CHARRED_WALL_SIGN, world.method_8320(wall.method_10072()).method_26204(), "against a wall it is a wall sign");

        // The ceiling is three blocks above and one east of pos, clear of the other two signs. Its
        // bottom face is clicked, so the hanging sign goes below it.
        class_2338 ceiling = pos.method_10086(3).method_10078();
        world.method_8501(ceiling, class_2246.field_10340.method_9564());
        placeWritten(player, BlockRegistry.DRIFTWOOD_HANGING_SIGN, new class_3965(new class_243(ceiling.method_10263() + 0.5, ceiling.method_10264(), ceiling.method_10260() + 0.5), class_2350.field_11033, ceiling, false));

        // Visits the three signs in turn: the standing one at pos, the one on the wall to its
        // south, and the one hanging under the ceiling.
        for (class_2338 sign : new class_2338[]{pos, wall.method_10072(), ceiling.method_10074()}) {
            class_2586 placed = world.method_8321(sign);
            if (sign.equals(ceiling.method_10074())) {
                assertInstanceOf(BlockEntityThematicHangingSigns.class, placed);
                assertSame(ThematicBlockEntities.THEMATIC_HANGING_SIGNS, placed.method_11017());
            } else {
                assertInstanceOf(BlockEntityThematicSigns.class, placed);
                assertSame(ThematicBlockEntities.THEMATIC_SIGNS, placed.method_11017());
            }
            // Saving and reading back the block entity shows the text survives NBT, not just
            // placement.
            class_2487 saved = Hands.saveAndLoad(world, sign).method_38244();
            // Message lists hold string tags (NBT type 8). The first line must still be the JSON
            // text that placeWritten wrote.
            assertEquals("\"Gotham\"", saved.method_10562("front_text").method_10554("messages", 8).get(0).method_10714(), sign.toString());
        }
    }

    /**
     * Puts a sign item carrying front text in the main hand and clicks with it. Placing the item
     * copies its BlockEntityTag onto the new sign's block entity.
     */
    private static void placeWritten(class_3222 player, class_2248 sign, class_3965 hit) {
        class_2499 messages = new class_2499();
        // Four lines, each a JSON text component: the first reads Gotham and the rest are empty
        // strings.
        for (String line : new String[]{"\"Gotham\"", "\"\"", "\"\"", "\"\""}) messages.add(class_2519.method_23256(line));
        class_2487 front = new class_2487();
        front.method_10566("messages", messages);
        class_2487 data = new class_2487();
        data.method_10566("front_text", front);
        class_1799 stack = new class_1799(sign);
        stack.method_7959("BlockEntityTag", data);
        player.method_6122(class_1268.field_5808, stack);
        Hands.click(player, hit);
    }
}
