// Stand-in for Minecraft's StatusEffects (class_1294): the vanilla effects, registered under their ids.
package net.minecraft;

public class class_1294 {
    /**
     * Only part of the game's effects is registered here: water breathing, health boost, dolphin's
     * grace and several others are missing.
     */
    public static final class_1291 field_5904 = register("speed", new class_1291(class_4081.field_18271, 3402751)
            .method_5566(class_5134.field_23719, "91AEAA56-376B-4498-935B-2F7F68070635", 0.2, class_1322.class_1323.field_6331));
    public static final class_1291 field_5909 = register("slowness", new class_1291(class_4081.field_18272, 9154528)
            .method_5566(class_5134.field_23719, "7107DE5E-7CE8-4030-940E-514C1F160890", -0.15, class_1322.class_1323.field_6331));
    public static final class_1291 field_5917 = register("haste", new class_1291(class_4081.field_18271, 14270531)
            .method_5566(class_5134.field_23723, "AF8B6E3F-3328-4C0A-AA36-5BA2BB9DBEF3", 0.1, class_1322.class_1323.field_6331));
    public static final class_1291 field_5901 = register("mining_fatigue", new class_1291(class_4081.field_18272, 4866583)
            .method_5566(class_5134.field_23723, "55FCED67-E92A-486E-9800-B47F202C4386", -0.1, class_1322.class_1323.field_6331));
    public static final class_1291 field_5910 = register("strength", new class_1291(class_4081.field_18271, 9643043)
            .method_5566(class_5134.field_23721, "648D7064-6A60-4F59-8ABE-C2C23A6DD7A9", 3.0, class_1322.class_1323.field_6328));
    /**
     * The game registers instant health, instant damage and saturation as instant effects of their
     * own subclass; here all three are plain base-class effects.
     */
    public static final class_1291 field_5915 = register("instant_health", new class_1291(class_4081.field_18271, 16262179));
    public static final class_1291 field_5921 = register("instant_damage", new class_1291(class_4081.field_18272, 4393481));
    public static final class_1291 field_5913 = register("jump_boost", new class_1291(class_4081.field_18271, 2293580));
    public static final class_1291 field_5916 = register("nausea", new class_1291(class_4081.field_18272, 5578058));
    public static final class_1291 field_5924 = register("regeneration", new class_1291(class_4081.field_18271, 13458603));
    public static final class_1291 field_5907 = register("resistance", new class_1291(class_4081.field_18271, 10044730));
    public static final class_1291 field_5918 = register("fire_resistance", new class_1291(class_4081.field_18271, 14981690));
    public static final class_1291 field_5905 = register("invisibility", new class_1291(class_4081.field_18271, 8356754));
    public static final class_1291 field_5919 = register("blindness", new class_1291(class_4081.field_18272, 2039587));
    public static final class_1291 field_5925 = register("night_vision", new class_1291(class_4081.field_18271, 2039713));
    public static final class_1291 field_5903 = register("hunger", new class_1291(class_4081.field_18272, 5797459));
    public static final class_1291 field_5911 = register("weakness", new class_1291(class_4081.field_18272, 4738376)
            .method_5566(class_5134.field_23721, "22653B89-116E-49DC-9B6B-9971489B5BE5", -4.0, class_1322.class_1323.field_6328));
    public static final class_1291 field_5899 = register("poison", new class_1291(class_4081.field_18272, 5149489));
    public static final class_1291 field_5920 = register("wither", new class_1291(class_4081.field_18272, 3484199));
    public static final class_1291 field_5898 = register("absorption", new class_1291(class_4081.field_18271, 2445989) {
        public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) {
            entity.method_6073(entity.method_6067() + 4 * (amplifier + 1));
            super.method_5555(entity, attributes, amplifier);
        }

        public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
            entity.method_6073(entity.method_6067() - 4 * (amplifier + 1));
            super.method_5562(entity, attributes, amplifier);
        }
    });
    public static final class_1291 field_5922 = register("saturation", new class_1291(class_4081.field_18271, 16262179));
    public static final class_1291 field_5912 = register("glowing", new class_1291(class_4081.field_18273, 9740385));
    public static final class_1291 field_5902 = register("levitation", new class_1291(class_4081.field_18272, 13565951));
    /**
     * In the game luck also adds to the luck attribute, but this stub gives it no modifier.
     */
    public static final class_1291 field_5926 = register("luck", new class_1291(class_4081.field_18271, 3381504));
    public static final class_1291 field_5906 = register("slow_falling", new class_1291(class_4081.field_18271, 16773073));
    public static final class_1291 field_38092 = register("darkness", new class_1291(class_4081.field_18272, 2696993));

    public class_1294() { }

    private static class_1291 register(String id, class_1291 effect) {
        return class_2378.method_10230(class_7923.field_41174, new class_2960("minecraft", id), effect);
    }
}
