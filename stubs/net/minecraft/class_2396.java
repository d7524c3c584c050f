// Stand-in for Minecraft's ParticleType (class_2396): a kind of particle; its id comes from the particle registry.
package net.minecraft;

public abstract class class_2396<T extends class_2394> {
    private final boolean alwaysSpawn;

    protected class_2396(boolean alwaysSpawn) { this.alwaysSpawn = alwaysSpawn; }

    public boolean method_10299() { return alwaysSpawn; }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41180.method_10221(this);
        return "ParticleType[" + (id == null ? "unregistered" : id) + "]";
    }
}
