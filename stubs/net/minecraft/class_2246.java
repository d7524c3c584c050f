// Stand-in for Minecraft's Blocks (class_2246): the vanilla blocks the code reads, registered as minecraft:<name>.
package net.minecraft;

public class class_2246 {
    private static final class_265 FLAT = class_2248.method_9541(0, 0, 0, 16, 1, 16);

    public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637().method_9634().method_42327().method_26250().method_51371()) {
        @Override
        public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_259.method_1073(); }

        @Override
        public class_2464 method_9604(class_2680 state) { return class_2464.field_11455; }
    });
    public static final class_2248 field_10340 = register("stone", new class_2248(settings(1.5f, 6.0f).method_29292()));
    public static final class_2248 field_9987 = register("bedrock", new class_2248(settings(-1.0f, 3600000.0f).method_42327()));
    /**
     * Always gives still source water, whatever its level, unlike Minecraft, where levels above
     * zero give flowing or falling water.
     */
    public static final class_2248 field_10382 = register("water", new class_2248(class_4970.class_2251.method_9637().method_9634().method_9632(100.0f).method_42327().method_51371()) {
        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(class_2741.field_12538); }

        @Override
        public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_259.method_1073(); }

        @Override
        public class_3610 method_9545(class_2680 state) { return class_3612.field_15910.method_15729(false); }

        @Override
        public class_2464 method_9604(class_2680 state) { return class_2464.field_11455; }
    });
    public static final class_2248 field_10085 = register("iron_block", new class_2248(settings(5.0f, 6.0f).method_29292().method_9626(class_2498.field_11533)));
    public static final class_2248 field_10343 = register("cobweb", new class_2248(class_4970.class_2251.method_9637().method_9634().method_29292().method_9632(4.0f)) {
        // Entities inside a cobweb move at a quarter speed horizontally and barely fall.
        @Override
        public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
            entity.method_5844(state, new class_243(0.25, 0.05f, 0.25));
        }
    });
    public static final class_2248 field_10540 = register("obsidian", new class_2248(settings(50.0f, 1200.0f).method_29292()));
    /**
     * No entity collision handler here, so entities inside are not set alight or hurt, as they are
     * in Minecraft.
     */
    public static final class_2248 field_10036 = register("fire", new class_2248(class_4970.class_2251.method_9637().method_51371().method_9634().method_9618().method_9631(state -> 15).method_42327().method_9626(class_2498.field_11543)) {
        @Override
        public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return FLAT; }
    });
    /**
     * A plain block with a flat outline, with none of Minecraft's tripwire states, and entities
     * crossing it trigger no hooks.
     */
    public static final class_2248 field_10589 = register("tripwire", new class_2248(class_4970.class_2251.method_9637().method_9634()) {
        @Override
        public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return FLAT; }
    });
    public static final class_2248 field_10499 = register("barrier", new class_2248(settings(-1.0f, 3600000.8f).method_42327().method_22488()));
    /**
     * A plain block that neither falls nor turns to concrete beside water, as Minecraft's concrete
     * powder does.
     */
    public static final class_2248 field_10529 = register("green_concrete_powder", new class_2248(settings(0.5f, 0.5f)));
    public static final class_2248 field_23985 = register("chain", new class_2465(settings(5.0f, 6.0f).method_29292().method_22488().method_9626(class_2498.field_11533)));
    public static final class_2248 field_27099 = candle("candle");
    public static final class_2248 field_27100 = candle("white_candle");
    public static final class_2248 field_27101 = candle("orange_candle");
    public static final class_2248 field_27102 = candle("magenta_candle");
    public static final class_2248 field_27103 = candle("light_blue_candle");
    public static final class_2248 field_27104 = candle("yellow_candle");
    public static final class_2248 field_27105 = candle("lime_candle");
    public static final class_2248 field_27106 = candle("pink_candle");
    public static final class_2248 field_27107 = candle("gray_candle");
    public static final class_2248 field_27108 = candle("light_gray_candle");
    public static final class_2248 field_27109 = candle("cyan_candle");
    public static final class_2248 field_27110 = candle("purple_candle");
    public static final class_2248 field_27111 = candle("blue_candle");
    public static final class_2248 field_27112 = candle("brown_candle");
    public static final class_2248 field_27113 = candle("green_candle");
    public static final class_2248 field_27140 = candle("red_candle");
    public static final class_2248 field_27141 = candle("black_candle");
    public static final class_2248 field_27116 = copper("oxidized_copper", class_5955.class_5811.field_28707);
    public static final class_2248 field_27117 = copper("weathered_copper", class_5955.class_5811.field_28706);
    public static final class_2248 field_27118 = copper("exposed_copper", class_5955.class_5811.field_28705);
    public static final class_2248 field_27119 = copper("copper_block", class_5955.class_5811.field_28704);
    public static final class_2248 field_31037 = register("light", new class_6089(class_4970.class_2251.method_9637().method_51371()
            .method_9629(-1.0f, 3600800.0f).method_42327().method_22488().method_9631(class_6089::luminance)));

    private static class_4970.class_2251 settings(float hardness, float resistance) {
        return class_4970.class_2251.method_9637().method_9629(hardness, resistance);
    }

    private static class_2248 candle(String name) {
        return register(name, new class_5544(settings(0.1f, 0.1f).method_22488().method_9631(class_5544::luminance)));
    }

    private static class_2248 copper(String name, class_5955.class_5811 level) {
        return register(name, new class_5812(level, settings(3.0f, 6.0f).method_29292().method_9626(class_2498.field_11533)));
    }

    private static class_2248 register(String name, class_2248 block) {
        class_2378.method_10230(class_7923.field_41175, class_2960.method_43902("minecraft", name), block);
        return block;
    }
}
