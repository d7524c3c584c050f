// Stand-in for Minecraft's AbstractClientPlayerEntity (class_742).
package net.minecraft;

import java.util.UUID;

public abstract class class_742 extends class_1657 {
    public class_742(class_1299<? extends class_742> type, class_1937 world) { super(type, world); }

    public class_742(class_638 world, String name, UUID uuid) { super(world, name, uuid); }

    /**
     * Defers to the base player here; the game reads the game mode from the client's player list
     * entry.
     */
    public boolean method_7325() { return super.method_7325(); }
    public boolean method_7337() { return super.method_7337(); }
}
