// Stand-in for Minecraft's MinecraftServer: one overworld, a player list, commands and a scoreboard, ticked on demand.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import dev.onyxstudios.cca.internal.CardinalComponents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2165;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_269;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_60;

public class MinecraftServer implements Executor, class_2165 {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324() { };
    private final class_2170 commandManager = new class_2170();
    private final class_60 lootManager = new class_60();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private class_269 scoreboard;
    private Thread thread = Thread.currentThread();
    private int ticks;
    public final List<class_2561> consoleMessages = new ArrayList<>();

    public MinecraftServer() {
        // Only the overworld exists here. Minecraft's server also loads the Nether and the End, so
        // other dimension keys give null here.
        worlds.put(class_1937.field_25179, new class_3218(this, class_1937.field_25179));
    }

    // One server tick on the calling thread: queued tasks, then every world, then Fabric's end-of-tick listeners.
    public void tick() {
        thread = Thread.currentThread();
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        for (class_3218 world : worlds.values()) world.tick();
        ticks++;
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    // Runs at once on the server's thread; from any other thread the task waits for the next tick.
    public void execute(Runnable task) {
        if (Thread.currentThread() == thread) task.run(); else tasks.add(task);
    }

    // Joins a player: gives it a network handler, lists it and spawns it in its world (the overworld if it has none).
    public void addPlayer(class_3222 player) {
        if (player.field_13987 == null) player.field_13987 = new class_3244(player);
        playerManager.method_14571().add(player);
        class_1937 world = player.method_37908() != null ? player.method_37908() : method_30002();
        world.method_8649(player);
    }

    public void removePlayer(class_3222 player) {
        playerManager.method_14571().remove(player);
        player.method_31472();
    }

    public class_3324 method_3760() { return playerManager; }
    public class_3218 method_30002() { return worlds.get(class_1937.field_25179); }
    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }
    public Iterable<class_3218> method_3738() { return worlds.values(); }
    public class_2170 method_3734() { return commandManager; }
    public class_60 method_3857() { return lootManager; }
    public int method_3780() { return ticks; }

    // Created on first use, when its Cardinal Components are attached with this server.
    public class_269 method_3845() {
        if (scoreboard == null) {
            scoreboard = new class_269();
            CardinalComponents.attachScoreboard(scoreboard, this);
        }
        return scoreboard;
    }

    // The console: permission level 4, no entity.
    public class_2168 method_3739() {
        class_3218 overworld = method_30002();
        // This stub puts the console at the origin. Minecraft puts it at the overworld's spawn
        // point.
        return new class_2168(this, new class_243(0, 0, 0), overworld, 4, "Server", this, null);
    }

    public void method_43496(class_2561 message) {
        // The message is kept for reading back. Minecraft's server writes it to its log instead.
        consoleMessages.add(message);
    }
}
