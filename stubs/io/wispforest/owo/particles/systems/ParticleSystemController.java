// Stand-in for owo-lib's ParticleSystemController: a named set of particle systems, one per data type.
package io.wispforest.owo.particles.systems;

import net.minecraft.class_2960;

import java.util.HashSet;
import java.util.Set;

public final class ParticleSystemController {
    private static final Set<class_2960> IDS = new HashSet<>();

    public ParticleSystemController(class_2960 channelId) {
        synchronized (IDS) {
            if (!IDS.add(channelId)) throw new IllegalStateException("Particle system controller '" + channelId + "' already exists");
        }
    }

    public <T> ParticleSystem<T> register(Class<T> dataClass, ParticleSystemExecutor<T> executor) {
        return new ParticleSystem<>(dataClass, executor);
    }
}
