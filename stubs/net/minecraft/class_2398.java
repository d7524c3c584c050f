// Stand-in for Minecraft's ParticleTypes (class_2398): the vanilla particle types the code uses, under vanilla ids.
// Ids of the fields the code leaves unnamed are inferred from their use.
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11201 = register("heart", new class_2400(false));
    public static final class_2400 field_11202 = register("splash", new class_2400(false));
    public static final class_2400 field_11203 = register("poof", new class_2400(false));
    public static final class_2400 field_11204 = register("cloud", new class_2400(false));
    public static final class_2400 field_11205 = register("crit", new class_2400(false));
    public static final class_2400 field_11209 = register("damage_indicator", new class_2400(false));
    public static final class_2400 field_11211 = register("happy_villager", new class_2400(false));
    /**
     * Registered as a type without parameters, while the game's dust type carries a dust effect
     * with colour and scale.
     */
    public static final class_2400 field_11212 = register("dust", new class_2400(false));
    public static final class_2400 field_11214 = register("portal", new class_2400(false));
    public static final class_2400 field_11216 = register("dragon_breath", new class_2400(false));
    public static final class_2396<class_2388> field_11217 = register("block", new class_2396<class_2388>(false) { });
    public static final class_2400 field_11221 = register("explosion_emitter", new class_2400(true));
    public static final class_2400 field_11227 = register("sweep_attack", new class_2400(false));
    public static final class_2400 field_11228 = register("spit", new class_2400(false));
    public static final class_2400 field_11230 = register("item_snowball", new class_2400(false));
    public static final class_2400 field_11236 = register("explosion", new class_2400(false));
    public static final class_2400 field_11237 = register("large_smoke", new class_2400(false));
    public static final class_2400 field_11240 = register("flame", new class_2400(false));
    public static final class_2400 field_11247 = register("bubble", new class_2400(false));
    public static final class_2400 field_11248 = register("firework", new class_2400(false));
    public static final class_2400 field_11251 = register("smoke", new class_2400(false));
    public static final class_2400 field_17431 = register("campfire_signal_smoke", new class_2400(true));
    public static final class_2400 field_17741 = register("composter", new class_2400(false));
    public static final class_2400 field_18306 = register("falling_water", new class_2400(false));
    public static final class_2400 field_22246 = register("soul_fire_flame", new class_2400(false));
    public static final class_2400 field_22247 = register("ash", new class_2400(false));
    public static final class_2400 field_22248 = register("white_ash", new class_2400(false));
    public static final class_2400 field_23114 = register("soul", new class_2400(false));
    public static final class_2400 field_27783 = register("small_flame", new class_2400(false));
    public static final class_2400 field_28013 = register("snowflake", new class_2400(false));
    public static final class_2400 field_28479 = register("glow", new class_2400(false));
    public static final class_2400 field_29644 = register("electric_spark", new class_2400(false));
    public static final class_2400 field_38908 = register("sculk_soul", new class_2400(false));
    static final class_2396<class_5743> DUST_COLOR_TRANSITION = register("dust_color_transition", new class_2396<class_5743>(false) { });

    public class_2398() { }

    private static <T extends class_2396<?>> T register(String id, T type) {
        return class_2378.method_10230(class_7923.field_41180, new class_2960(id), type);
    }
}
