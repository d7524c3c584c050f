/*
 * Test fixture that gives each test its own patch of stone in the shared test world, with a player
 * standing at its centre. open() builds the floor and places the player. The other methods spawn
 * entities relative to the player, equip items, run a right-click the way the server does, and
 * give the worn suit its abilities through TestGame.
 */
package bond.thematic.entities;

import bond.thematic.TestGame;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/** A player standing on a fresh stone floor of its own, looking along +z. */
final class Field {
    /**
     * Counts the fields opened so far. Each open() moves the floor 200 blocks further along -x, so
     * the 33x33 floors never overlap.
     */
    private static int fields;

    final class_3218 world;
    final class_3222 player;
    final class_2338 floor;

    private Field(class_3218 world, class_3222 player, class_2338 floor) {
        this.world = world;
        this.player = player;
        this.floor = floor;
    }

    static Field open() {
        class_3218 world = TestGame.world();
        // The first field is at x -6200, the second at -6400, and so on. y 63 puts the floor one
        // block below the player, who stands at y 64.
        class_2338 floor = new class_2338(-6000 - ++fields * 200, 63, -6000);
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) world.method_8501(floor.method_10069(x, 0, z), class_2246.field_10340.method_9564());
        }
        class_3222 player = TestGame.player();
        // The player is centred on the floor block with yaw 0 and pitch 0, and marked as on the
        // ground.
        player.method_5808(floor.method_10263() + 0.5, 64, floor.method_10260() + 0.5, 0, 0);
        player.method_24830(true);
        return new Field(world, player, floor);
    }

    /** The suit test data gives the test addon's suit these abilities (ability JSON objects); the player puts it on. */
    Field wearing(String... abilities) {
        // This replaces the whole ability list of addon_suit, so abilities from an earlier wearing
        // call are dropped. The tick after wearing gives the change time to apply before the
        // caller continues.
        TestGame.suitData("addon_suit", "{\"abilities\":[" + String.join(",", abilities) + "]}");
        TestGame.wear(player, "addon_suit");
        TestGame.tick(1);
        return this;
    }

    class_243 ahead(double forward) {
        // The offset is along z only, which is straight ahead because the player faces +z.
        return player.method_19538().method_1031(0, 0, forward);
    }

    <T extends class_1297> T spawn(class_1299<T> type, class_243 pos) {
        T entity = type.method_5883(world);
        // Yaw 180 turns the spawned entity back toward the player.
        entity.method_5808(pos.field_1352, pos.field_1351, pos.field_1350, 180, 0);
        entity.method_24830(true);
        world.method_8649(entity);
        return entity;
    }

    <T extends class_1297> T spawn(class_1299<T> type, double forward) {
        return spawn(type, ahead(forward));
    }

    class_1799 hold(class_1799 stack) {
        player.method_6122(class_1268.field_5808, stack);
        // One tick passes after equipping. The return value is the stack now in the main hand,
        // which tests use in place of the argument.
        TestGame.tick(1);
        return player.method_6047();
    }

    class_1271<class_1799> use() {
        return use(class_1268.field_5808);
    }

    /** A right-click, as the server's interaction manager runs it. */
    class_1271<class_1799> use(class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // While the item is on cooldown, the stack is returned unchanged and its use never runs.
        if (player.method_7357().method_7904(stack.method_7909())) return class_1271.method_22430(stack);
        class_1271<class_1799> result = stack.method_7913(world, player, hand);
        // The hand is rewritten only when the use returned a different stack, and an empty result
        // becomes the shared empty stack.
        if (result.method_5466() != stack) player.method_6122(hand, result.method_5466().method_7960() ? class_1799.field_8037 : result.method_5466());
        return result;
    }

    /** Presses the first ability key (let go first, should an earlier test have left it down). */
    void press() {
        TestGame.key("key.thematic.ability_0", false);
        TestGame.press("key.thematic.ability_0");
    }

    static String ability(String id) {
        // Builds one ability object bound to the first ability key, in the form wearing() takes.
        return "{\"id\":\"thematic:" + id + "\",\"key\":\"key.thematic.ability_0\"}";
    }
}
