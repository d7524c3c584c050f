// Stand-in for Cardinal Components' EntityComponentInitializer: the entrypoint that attaches components to entities.
package dev.onyxstudios.cca.api.v3.entity;

public interface EntityComponentInitializer {
    void registerEntityComponentFactories(EntityComponentFactoryRegistry registry);
}
