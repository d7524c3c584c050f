// Stand-in for Minecraft's ServerWorld (class_3218): the server side of the in-memory world, ticked by its server.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private int clearWeatherTime, rainTime;

    public class_3218(MinecraftServer server, class_5321<class_1937> registryKey) {
        super(server, registryKey, false);
    }

    // One game tick: weather, time, due scheduled block ticks, entities, then block entities.
    public void tick() {
        if (rainTime > 0) {
            if (--rainTime == 0) {
                raining = false;
                thundering = false;
            }
        } else if (clearWeatherTime > 0) {
            clearWeatherTime--;
        }
        time++;
        timeOfDay++;
        runScheduledTicks(this);
        tickEntities();
        tickBlockEntities();
    }

    public class_1297 method_14190(UUID uuid) {
        for (class_1297 entity : entities()) if (entity.method_5667().equals(uuid)) return entity;
        return null;
    }

    // Particles are not simulated; the answer is how many players within 32 blocks would be sent them.
    public int method_14199(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        int players = 0;
        for (class_1657 player : method_18456()) {
            if (player.method_5649(x, y, z) < 32 * 32) players++;
        }
        return players;
    }

    public void method_27910(int clearDuration, int rainDuration, boolean raining, boolean thundering) {
        this.clearWeatherTime = clearDuration;
        this.rainTime = rainDuration;
        this.raining = raining;
        this.thundering = thundering;
    }
}
