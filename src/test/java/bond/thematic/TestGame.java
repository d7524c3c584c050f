package bond.thematic;

import bond.thematic.api.registries.armors.armor.ArmorCodec;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

/**
 * The game as the tests see it: started once per JVM through the launcher, as the host starts it,
 * and the few things a player does in every test.
 */
public final class TestGame {
    private static int players;
    private static int floors;

    private TestGame() {
    }

    public static MinecraftServer start() {
        // Every helper goes through here, so each can be the first one a test calls.
        return Launcher.start();
    }

    public static class_3218 world() {
        return start().method_30002();
    }

    /** A new player joins; the client is now connected as that player. */
    public static class_3222 player() {
        start();
        // Names run Player1, Player2 and so on across the JVM, so no two joins share a name.
        return Launcher.join("Player" + ++players);
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) Launcher.tick();
    }

    /** Puts the suit on, on the server and on the client (as the server's equipment sync would). */
    public static class_1799 wear(class_3222 player, String suitId) {
        ThematicArmor armor = ArmorRegistry.getArmor(suitId);
        class_1799 stack = new class_1799(armor);
        player.method_5673(class_1304.field_6174, stack);
        class_746 client = class_310.method_1551().field_1724;
        // Only the client connected as this player gets the suit, as its own copy so the two sides
        // never share a stack.
        if (client != null && client.method_5667().equals(player.method_5667())) client.method_5673(class_1304.field_6174, stack.method_7972());
        return stack;
    }

    /** Applies suit data to a registered suit through the loader's own path, as a datapack file would. */
    public static ThematicArmor suitData(String suitId, String json) {
        ThematicArmor armor = ArmorRegistry.getArmor(suitId);
        // orElseThrow makes JSON the codec cannot parse fail the test at once.
        ArmorCodec codec = ArmorCodec.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(json)).result().orElseThrow();
        ArmorRegistry.loadArmorCodec(codec, armor, false);
        return armor;
    }

    /** A 9x9 stone floor at y 63 around a new spot far from the others; returns the spot's x (z is 0.5). */
    public static double floor() {
        class_3218 world = world();
        // Spots are 100 blocks apart going west: the first is at x -3099.5, the second at -3199.5.
        double x = -3000 - 100 * ++floors + 0.5;
        for (int dx = -4; dx <= 4; dx++) {
            // Math.floor keeps the floor centred for negative x: it gives -3100 for -3099.5 where
            // a cast would give -3099.
            for (int dz = -4; dz <= 4; dz++) world.method_8501(new class_2338((int) Math.floor(x) + dx, 63, dz), class_2246.field_10340.method_9564());
        }
        return x;
    }

    /** Gives a suit these abilities, each an "id key.thematic.x level=3" entry. */
    public static void abilities(String suitId, String... entries) {
        JsonArray abilities = new JsonArray();
        for (String entry : entries) {
            // Split on single spaces, so no id or value may contain one.
            String[] parts = entry.split(" ");
            JsonObject ability = new JsonObject();
            ability.addProperty("id", parts[0]);
            JsonObject fields = new JsonObject();
            for (int i = 1; i < parts.length; i++) {
                if (parts[i].startsWith("key.")) ability.addProperty("key", parts[i]);
                else fields.addProperty(parts[i].substring(0, parts[i].indexOf('=')), parts[i].substring(parts[i].indexOf('=') + 1));
            }
            JsonObject options = new JsonObject();
            options.add("fields", fields);
            ability.add("options", options);
            abilities.add(ability);
        }
        JsonObject suit = new JsonObject();
        suit.add("abilities", abilities);
        suitData(suitId, suit.toString());
    }

    /** Presses or releases a key on the client (e.g. "key.thematic.ability_0"), then runs one tick. */
    public static void key(String translationKey, boolean pressed) {
        // Throws if no key binding has that translation key.
        KeyBindingHelper.KEY_BINDINGS.stream().filter(key -> key.method_1431().equals(translationKey)).findFirst().orElseThrow().method_23481(pressed);
        Launcher.tick();
    }

    public static void press(String translationKey) {
        key(translationKey, true);
        // Each key call runs a tick, so a press takes two.
        key(translationKey, false);
    }
}
