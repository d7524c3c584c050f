package bond.thematic.integration;

import bond.thematic.TestGame;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import io.wispforest.owo.network.OwoNetChannel;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

/** The suit these tests dress players in, a fresh stone floor per test far from the others, and joining. */
final class Mix {
    static final String SUIT = "mr_terrific";
    private static int areas;

    private Mix() {
    }

    /** Gives the test suit these abilities: "id key.thematic.x level=3" entries. */
    static void suit(String... entries) {
        TestGame.start();
        JsonArray abilities = new JsonArray();
        for (String entry : entries) {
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
        TestGame.suitData(SUIT, suit.toString());
    }

    /** A 9x9 stone floor at y 63 around a new spot; returns the spot's x (z is 0.5). */
    static double floor() {
        class_3218 world = TestGame.world();
        double x = -3000 - 100 * ++areas + 0.5;
        for (int dx = -4; dx <= 4; dx++) {
            for (int dz = -4; dz <= 4; dz++) world.method_8501(new class_2338((int) Math.floor(x) + dx, 63, dz), class_2246.field_10340.method_9564());
        }
        return x;
    }

    /** What the launcher does when a player joins, for a player made here (one woven with a mixin). */
    static <T extends class_3222> T join(T player) {
        MinecraftServer server = TestGame.start();
        server.addPlayer(player);
        ClientPlayNetworking.connectedPlayer = player;
        OwoNetChannel.connectedPlayer = player;
        class_310 client = class_310.method_1551();
        client.field_1724 = new class_746(client.field_1687, player.method_5820(), player.method_5667());
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, (id, buf) -> ServerPlayNetworking.send(player, id, buf), server);
        return player;
    }

    static void dress(class_1309 entity) {
        entity.method_5673(class_1304.field_6174, new class_1799(ArmorRegistry.getArmor(SUIT)));
    }
}
