// Stand-in for Minecraft's Biome (class_1959): a single temperate biome, where it rains.
package net.minecraft;

public final class class_1959 {
    /**
     * Always rain, whatever the position; in Minecraft the biome's temperature can give snow or
     * none.
     */
    public class_1959.class_1963 method_48162(class_2338 pos) { return class_1963.field_9383; }

    public enum class_1963 {
        field_9383;
    }
}
