// Stand-in for the game host (Minecraft started through Fabric Loader): creates a server with one
// world, runs every main and then every client entrypoint, loads the server data through the
// registered reload listeners, ticks, and prints what each registry holds.
package net.fabricmc.loader.launch;

import io.wispforest.owo.network.OwoNetChannel;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.entrypoint.EntrypointContainer;
import net.minecraft.class_1928;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;

public final class Launcher {
    private static MinecraftServer server;
    /** Entrypoints that could not be loaded or failed while running, with the reason. */
    public static final List<String> failures = new ArrayList<>();

    private Launcher() {
    }

    public static void main(String[] args) {
        start();
        printRegistries();
        if (!failures.isEmpty()) System.exit(1);
    }

    /** Starts the game once per JVM and returns its server. */
    public static synchronized MinecraftServer start() {
        if (server != null) return server;
        server = new MinecraftServer();
        class_310.method_1551().field_1687 = new class_638(server.method_30002());
        run("main", ModInitializer.class, ModInitializer::onInitialize);
        run("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
        reloadData();
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        for (int i = 0; i < 20; i++) tick();
        return server;
    }

    private static <T> void run(String key, Class<T> type, Consumer<T> init) {
        List<EntrypointContainer<T>> entrypoints;
        try {
            entrypoints = FabricLoader.getInstance().getEntrypointContainers(key, type);
        } catch (RuntimeException e) {
            fail(key + " entrypoint could not be loaded: " + e.getMessage(), e);
            return;
        }
        // Fabric Loader throws once every entrypoint of a stage has run; here a failure is only
        // recorded and the start goes on.
        for (EntrypointContainer<T> entrypoint : entrypoints) {
            try {
                init.accept(entrypoint.getEntrypoint());
            } catch (RuntimeException | LinkageError e) {
                fail(key + " entrypoint " + entrypoint.getEntrypoint().getClass().getName() + " failed: " + e, e);
            }
        }
    }

    private static void fail(String message, Throwable cause) {
        failures.add(message);
        System.err.println(message);
        cause.printStackTrace();
    }

    /** What /reload does: the server data (data/ on the class path) through every reload listener, then the loot tables. */
    public static void reloadData() {
        class_3300 resources = new class_3300.ClassPath(class_3264.field_14190);
        ResourceManagerHelper.get(class_3264.field_14190).reload(resources);
        server.method_3857().reload(resources);
    }

    /** One game tick: the server's, then the client's (its player, then the end-of-tick listeners). */
    public static void tick() {
        server.tick();
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null) client.field_1724.method_5773();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    /** A player joins the server, and the in-process client connects as that player. */
    public static class_3222 join(String name) {
        class_3222 player = new class_3222(server, server.method_30002(), name);
        server.addPlayer(player);
        ClientPlayNetworking.connectedPlayer = player;
        OwoNetChannel.connectedPlayer = player;
        class_310 client = class_310.method_1551();
        client.field_1724 = new class_746(client.field_1687, name, player.method_5667());
        // A client that joins a world starts with no screen open.
        client.method_1507(null);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, (id, buf) -> ServerPlayNetworking.send(player, id, buf), server);
        return player;
    }

    private static void printRegistries() {
        Map<String, class_2378<?>> registries = new TreeMap<>();
        registries.put("attribute", class_7923.field_41190);
        registries.put("block", class_7923.field_41175);
        registries.put("block_entity_type", class_7923.field_41181);
        registries.put("item_group", class_7923.field_44687);
        registries.put("screen_handler", class_7923.field_41187);
        registries.put("entity_type", class_7923.field_41177);
        registries.put("item", class_7923.field_41178);
        registries.put("mob_effect", class_7923.field_41174);
        registries.put("particle_type", class_7923.field_41180);
        registries.put("sound_event", class_7923.field_41172);
        registries.forEach((name, registry) -> {
            List<String> own = registry.method_10235().stream().map(class_2960::toString).filter(id -> !id.startsWith("minecraft:")).sorted().toList();
            System.out.println(name + ": " + registry.method_10235().size() + " entries, " + own.size() + " from mods " + own);
        });
        System.out.println("game rules: " + class_1928.keys().keySet());
        System.out.println("commands: " + server.method_3734().method_9235().getRoot().getChildren().stream().map(node -> node.getName()).sorted().toList());
        System.out.println("entrypoint failures: " + failures.size());
    }
}
