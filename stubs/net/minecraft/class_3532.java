// Stand-in for Minecraft's MathHelper (class_3532): the float trigonometry and rounding helpers.
package net.minecraft;

public class class_3532 {
    public static double method_15350(double value, double min, double max) { return value < min ? min : Math.min(value, max); }
    public static float method_15355(float f) { return (float) Math.sqrt(f); }
    /**
     * Uses exact Math.cos, as method_15374 below uses exact Math.sin; the game's MathHelper reads
     * both from a precomputed sine table, so results can differ slightly in the last bits.
     */
    public static float method_15362(float f) { return (float) Math.cos(f); }
    public static float method_15374(float f) { return (float) Math.sin(f); }
    public static int method_15375(float f) { return (int) Math.floor(f); }
    public static int method_15384(double d) { return (int) Math.ceil(d); }
    public static int method_15386(float f) { return (int) Math.ceil(f); }
    public static float method_22450(float f) { return f - (float) Math.floor(f); }

    // A position hash used as a render seed.
    public static long method_15371(int x, int y, int z) {
        long l = (long) (x * 3129871) ^ (long) z * 116129781L ^ (long) y;
        l = l * l * 42317861L + l * 11L;
        return l >> 16;
    }
}
