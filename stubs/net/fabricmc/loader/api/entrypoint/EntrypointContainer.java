// Stand-in for Fabric Loader's EntrypointContainer: one declared entrypoint and the mod that declares it.
package net.fabricmc.loader.api.entrypoint;

public interface EntrypointContainer<T> {
    T getEntrypoint();

    /**
     * Fabric Loader gives the declaring mod through getProvider(), not as an id.
     */
    String getModId();
}
