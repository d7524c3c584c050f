// Stand-in for Fabric API's DoubleRule: a game rule holding a double.
package net.fabricmc.fabric.api.gamerule.v1.rule;

import net.minecraft.class_1928;
import net.minecraft.server.MinecraftServer;

public final class DoubleRule extends class_1928.class_4315<DoubleRule> {
    private double value;

    public DoubleRule(double value) {
        this.value = value;
    }

    public double get() {
        return value;
    }

    /**
     * Fabric API's DoubleRule reports the change through the server; this stub ignores server.
     */
    public void set(double value, MinecraftServer server) {
        this.value = value;
    }
}
