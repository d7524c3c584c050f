// Stand-in for Minecraft's BiomeColors (class_1163): the single biome's foliage colour.
package net.minecraft;

public class class_1163 {
    /**
     * Both arguments are ignored; the game blends the biomes around pos.
     */
    public static int method_4966(class_1920 world, class_2338 pos) { return class_1926.method_8341(); }
}
