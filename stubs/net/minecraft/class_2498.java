// Stand-in for Minecraft's BlockSoundGroup (class_2498): volume, pitch and the sounds of a block material.
package net.minecraft;

public class class_2498 {
    public static final class_2498 field_11547 = of("wood");
    public static final class_2498 field_11544 = of("stone");
    public static final class_2498 field_11533 = of("metal");
    public static final class_2498 field_11537 = of("glass");
    public static final class_2498 field_11543 = of("wool");

    private final float volume;
    private final float pitch;
    private final class_3414 hitSound;
    private final class_3414 fallSound;

    /**
     * The break, step and place sounds are dropped here, whereas Minecraft's sound group keeps
     * them and has a getter for each.
     */
    public class_2498(float volume, float pitch, class_3414 breakSound, class_3414 stepSound, class_3414 placeSound, class_3414 hitSound, class_3414 fallSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.hitSound = hitSound;
        this.fallSound = fallSound;
    }

    private static class_2498 of(String material) {
        return new class_2498(1.0f, 1.0f, sound(material, "break"), sound(material, "step"), sound(material, "place"), sound(material, "hit"), sound(material, "fall"));
    }

    private static class_3414 sound(String material, String kind) {
        return class_3414.method_47908(class_2960.method_43902("minecraft", "block." + material + "." + kind));
    }

    public class_3414 method_10596() { return hitSound; }
    public class_3414 method_10593() { return fallSound; }
    public float method_10597() { return volume; }
    public float method_10599() { return pitch; }
}
