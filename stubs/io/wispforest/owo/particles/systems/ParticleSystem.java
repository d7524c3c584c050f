// Stand-in for owo-lib's ParticleSystem: spawning runs the executor on the client, directly when called
// on a client world, or for the in-process client when called on the server world it is in.
package io.wispforest.owo.particles.systems;

import io.wispforest.owo.network.OwoNetChannel;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3222;

public final class ParticleSystem<T> {
    private final Class<T> dataClass;
    private final ParticleSystemExecutor<T> executor;

    ParticleSystem(Class<T> dataClass, ParticleSystemExecutor<T> executor) {
        this.dataClass = dataClass;
        this.executor = executor;
    }

    public void spawn(class_1937 world, class_243 pos, T data) {
        if (world.field_9236) {
            executor.executeParticleSystem(world, pos, dataClass.cast(data));
            return;
        }
        // Only the in-process client sees the particles, whereas owo sends them to every client
        // tracking the position.
        class_3222 client = OwoNetChannel.connectedPlayer;
        if (client == null || client.method_37908() != world) return;
        class_310 minecraft = class_310.method_1551();
        class_1937 clientWorld = minecraft != null && minecraft.field_1687 != null ? minecraft.field_1687 : world;
        executor.executeParticleSystem(clientWorld, pos, dataClass.cast(data));
    }
}
