// Stand-in for Fabric API's PlayerLookup: finds the server players that see an entity or a position.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class PlayerLookup {
    // Chunk radius within which a player tracks entities and blocks.
    public static int viewDistance = 10;

    private PlayerLookup() {
    }

    public static Collection<class_3222> all(MinecraftServer server) {
        return new ArrayList<>(server.method_3760().method_14571());
    }

    public static Collection<class_3222> world(class_3218 world) {
        List<class_3222> players = new ArrayList<>();
        for (class_1657 player : world.method_18456()) {
            if (player instanceof class_3222 serverPlayer) players.add(serverPlayer);
        }
        return players;
    }

    // Players tracking an entity: the other players in its world within view distance.
    public static Collection<class_3222> tracking(class_1297 entity) {
        class_1937 world = entity.method_37908();
        if (!(world instanceof class_3218 serverWorld)) throw new IllegalArgumentException("Only supported on server worlds!");
        List<class_3222> players = new ArrayList<>();
        for (class_3222 player : world(serverWorld)) {
            if (player != entity && inView(player, entity.method_23317(), entity.method_23321())) players.add(player);
        }
        return players;
    }

    public static Collection<class_3222> tracking(class_3218 world, class_2338 pos) {
        List<class_3222> players = new ArrayList<>();
        for (class_3222 player : world(world)) {
            if (inView(player, pos.method_10263(), pos.method_10260())) players.add(player);
        }
        return players;
    }

    /**
     * Tracking here is a square of chunks, viewDistance each way: with 10, a player in chunk x 0
     * sees x up to 175 (chunk 10) but not 176 (chunk 11). Fabric API instead asks the server's
     * entity and chunk trackers.
     */
    private static boolean inView(class_3222 player, double x, double z) {
        int dx = Math.abs(((int) Math.floor(player.method_23317()) >> 4) - ((int) Math.floor(x) >> 4));
        int dz = Math.abs(((int) Math.floor(player.method_23321()) >> 4) - ((int) Math.floor(z) >> 4));
        return dx <= viewDistance && dz <= viewDistance;
    }
}
