package bond.thematic.abilities;

import bond.thematic.TestGame;
import net.minecraft.class_1291;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2183;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import org.junit.jupiter.params.provider.Arguments;

import java.util.ArrayList;
import java.util.List;

/**
 * A player on a fresh stone floor far from every other test, wearing the test addon's suit with the
 * abilities under test (or a shipped suit), looking along +z.
 */
final class Arena {
    static final String KEY = "key.thematic.ability_0";
    static final String SUIT = "addon_suit";
    /**
     * Only ever grows. Each new arena's centre sits 300 blocks further along x, so floors (41
     * wide) and the 120-block clean-up boxes of different arenas never overlap. The first centre
     * is at x 2300.
     */
    private static int arenas;
    private static final List<Arena> open = new ArrayList<>();

    final class_3222 player;
    final class_243 origin;
    final List<class_3222> others = new ArrayList<>();
    /**
     * Defaults to the first ability key; shipped() replaces it with the key from the suit file.
     */
    String key = KEY;

    private Arena(class_3222 player, class_243 origin) {
        this.player = player;
        this.origin = origin;
    }

    /** Suit data for the test addon's suit; each entry is an ability JSON object. */
    static Arena suit(String... abilities) {
        TestGame.start();
        // Abilities are joined into a JSON array. Calling with no abilities gives an empty array.
        TestGame.suitData(SUIT, "{\"abilities\":[" + String.join(",", abilities) + "]}");
        return wearing(SUIT);
    }

    /** The ability on the first ability key, with options given as JSON members (may be empty). */
    static Arena ability(String id, String options) {
        return suit(entry(id, KEY, options));
    }

    /**
     * A shipped suit as its data file has it (reapplied, whatever an earlier test did to it), and the
     * key that file gives the ability.
     */
    static Arena shipped(String suitId, String abilityId) {
        TestGame.start();
        String path = "data/thematic/armors/" + suitId + ".json";
        String json;
        try (var in = Arena.class.getClassLoader().getResourceAsStream(path)) {
            // A missing data file fails with the path as the message.
            json = new String(java.util.Objects.requireNonNull(in, path).readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        String key = null;
        for (var ability : com.google.gson.JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("abilities")) {
            var entry = ability.getAsJsonObject();
            // The last entry with a matching id wins. One without "key" gives "", which press()
            // then sends. Null afterwards means no entry matched.
            if (entry.get("id").getAsString().equals(abilityId)) key = entry.has("key") ? entry.get("key").getAsString() : "";
        }
        if (key == null) throw new AssertionError(suitId + " does not carry " + abilityId);
        TestGame.suitData(suitId, json);
        Arena arena = wearing(suitId);
        arena.key = key;
        return arena;
    }

    static String entry(String id, String key, String options) {
        // Built by plain concatenation, with no escaping, so ids, keys and options must not
        // contain bare quotes. entry("x","k","") gives {"id":"x","key":"k"}. With SHORT as options
        // it adds ,"options":{"fields":{"duration":"0.25"}}.
        return "{\"id\":\"" + id + "\",\"key\":\"" + key + "\"" + (options.isEmpty() ? "" : ",\"options\":{\"fields\":{" + options + "}}") + "}";
    }

    static Arena wearing(String suitId) {
        class_3218 world = TestGame.world();
        // The counter rises before use, so no two arenas share a centre.
        class_2338 center = new class_2338(2000 + ++arenas * 300, 63, 2000);
        // A 41×41 floor at y 63. The player stands at y 64 on top, at the centre block's middle
        // (+0.5).
        for (int x = -20; x <= 20; x++) {
            for (int z = -20; z <= 20; z++) world.method_8501(center.method_10069(x, 0, z), class_2246.field_10340.method_9564());
        }
        class_3222 player = TestGame.player();
        class_243 origin = new class_243(center.method_10263() + 0.5, 64, center.method_10260() + 0.5);
        player.method_5808(origin.field_1352, origin.field_1351, origin.field_1350, 0, 0);
        player.method_24830(true);
        TestGame.wear(player, suitId);
        // One tick so the worn suit takes effect before the test acts.
        TestGame.tick(1);
        Arena arena = new Arena(player, origin);
        open.add(arena);
        return arena;
    }

    /** Ends every arena: its players leave and what was spawned there goes. */
    static void closeAll() {
        for (Arena arena : open) {
            // Clears everything within 120 blocks of each origin. Players leave through the
            // server; every other entity is discarded.
            for (class_1297 entity : arena.player.method_37908().method_8390(class_1297.class, new net.minecraft.class_238(arena.origin, arena.origin).method_1014(120), e -> true)) {
                if (entity instanceof class_3222 p) TestGame.start().removePlayer(p);
                else entity.method_31472();
            }
        }
        open.clear();
    }

    /** An entity the given blocks in front of the player, facing it. */
    <T extends class_1297> T spawn(class_1299<T> type, double forward) {
        return spawnAt(type, origin.method_1031(0, 0, forward));
    }

    /** Mobs spawned here are target dummies: they neither wander nor strike back. */
    <T extends class_1297> T spawnAt(class_1299<T> type, class_243 pos) {
        T entity = type.method_5883(player.method_37908());
        if (entity instanceof net.minecraft.class_1308 mob) {
            // Every entry is removed from both lists; this is what keeps dummies from wandering or
            // striking back.
            mob.field_6201.method_35113(goal -> true);
            mob.field_6185.method_35113(goal -> true);
        }
        // Yaw 180 faces back along -z, towards the player, who looks along +z.
        entity.method_5808(pos.field_1352, pos.field_1351, pos.field_1350, 180, 0);
        entity.method_24830(true);
        player.method_37908().method_8649(entity);
        return entity;
    }

    /** Another player (not the client's) standing the given blocks in front, optionally in a suit. */
    class_3222 other(double forward, String suitId) {
        // The name is unique per arena and per extra player within it.
        class_3222 other = new class_3222(TestGame.start(), TestGame.world(), "Other" + arenas + "_" + others.size());
        TestGame.start().addPlayer(other);
        other.method_5808(origin.field_1352, origin.field_1351, origin.field_1350 + forward, 180, 0);
        other.method_24830(true);
        if (suitId != null) other.method_5673(class_1304.field_6174, new class_1799(bond.thematic.api.registries.armors.armor.ArmorRegistry.getArmor(suitId)));
        others.add(other);
        return other;
    }

    /** Turns the player to look at the entity's middle, and lets the lock-on catch it. */
    void lookAt(class_1297 target) {
        // Aims at half the target's height. The tick gives the lock-on a chance to catch it.
        player.method_5702(class_2183.class_2184.field_9851, target.method_19538().method_1031(0, target.method_17682() / 2, 0));
        TestGame.tick(1);
    }

    void hold(String itemId) {
        player.method_5673(class_1304.field_6173, stack(itemId));
    }

    static class_1799 stack(String itemId) {
        return new class_1799(class_7923.field_41178.method_10223(new class_2960(itemId)));
    }

    <T extends class_1297> List<T> around(Class<T> type, double range) {
        // Leaves out the player itself and anything no longer alive.
        return player.method_37908().method_8390(type, player.method_5829().method_1014(range), e -> e != player && e.method_5805());
    }

    void press() {
        TestGame.press(key);
    }

    /** What the worn suit's copy of the ability deals to a target, with the wearer's stats. */
    double damage(String abilityId) {
        return bond.thematic.api.util.ThematicHelper.getAbility(player, abilityId).damage(player);
    }

    /** Ticks while the player moves by its velocity, as its client would move it. */
    void move(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Each tick applies the current velocity first, then advances the game.
            player.method_6091(class_243.field_1353);
            TestGame.tick(1);
        }
    }

    static float hurt(class_1309 entity) {
        // Max minus current, so 20 max with 14 left gives 6.
        return entity.method_6063() - entity.method_6032();
    }

    static boolean has(class_1309 entity, class_1291 effect) {
        return entity.method_6059(effect);
    }

    static Arguments row(String name, Runnable check) {
        return Arguments.of(name, check);
    }
}
