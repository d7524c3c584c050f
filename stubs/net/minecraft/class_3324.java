// Stand-in for Minecraft's PlayerManager (class_3324): the list of joined players; packets to them are not recorded.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    public List<class_3222> method_14571() {
        return players;
    }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 player : players) if (player.method_5667().equals(uuid)) return player;
        return null;
    }

    public class_3222 method_14566(String name) {
        for (class_3222 player : players) if (player.method_5477().getString().equalsIgnoreCase(name)) return player;
        return null;
    }

    /**
     * Packets are dropped here; Minecraft sends them to every player.
     */
    public void method_14581(class_2596<?> packet) { }
    public void method_14605(class_1657 player, double x, double y, double z, double distance, class_5321<class_1937> worldKey, class_2596<?> packet) { }
}
