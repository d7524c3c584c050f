// Stand-in for Minecraft's Items (class_1802): the vanilla items the code names, registered as minecraft:<name>.
package net.minecraft;

import net.fabricmc.fabric.api.registry.StrippableBlockRegistry;

public class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1747(class_2246.field_10124, new class_1792.class_1793()));
    public static final class_1792 field_8071 = register("golden_carrot", food(6, 1.2F));
    public static final class_1792 field_8150 = register("lingering_potion", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8153 = register("feather", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8179 = register("carrot", food(3, 0.6F));
    public static final class_1792 field_8186 = register("beetroot", food(1, 0.6F));
    public static final class_1792 field_8188 = register("melon_seeds", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8229 = register("bread", food(5, 0.6F));
    /**
     * Repairs with an empty ingredient, which matches only an empty stack, where the game's
     * chainmail repairs with iron ingots.
     */
    public static final class_1792 field_8283 = register("chainmail_helmet", new class_1738(new class_1741() {
        public int method_48402(class_1738.class_8051 type) { return 165; }
        public int method_48403(class_1738.class_8051 type) { return 2; }
        public String method_7694() { return "chainmail"; }
        public class_3414 method_7698() { return class_3417.field_14883; }
        public class_1856 method_7695() { return class_1856.field_9017; }
    }, class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 field_8309 = register("beetroot_seeds", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8317 = register("wheat_seeds", new class_1792(new class_1792.class_1793()));
    /**
     * Every block counts as suitable and mines at speed 8 here; the game's diamond pickaxe gives
     * that only for blocks its tag and tier cover.
     */
    public static final class_1792 field_8377 = register("diamond_pickaxe", new class_1792(new class_1792.class_1793().method_7895(1561)) {
        public boolean method_7856(class_2680 state) { return true; }
        public float method_7865(class_1799 stack, class_2680 state) { return 8.0F; }
    });
    public static final class_1792 field_8436 = register("splash_potion", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8477 = register("diamond", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8491 = register("dandelion", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8560 = register("golden_horse_armor", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8567 = register("potato", food(1, 0.3F));
    public static final class_1792 field_8578 = register("iron_horse_armor", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8600 = register("stick", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8706 = register("pumpkin_seeds", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8807 = register("diamond_horse_armor", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8814 = register("fire_charge", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8833 = register("elytra", new class_1770(new class_1792.class_1793().method_7895(432)));
    public static final class_1792 field_8861 = register("wheat", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8884 = register("flint_and_steel", new class_1792(new class_1792.class_1793().method_7895(64)) {
        // Lights a candle block (tag minecraft:candles) that is out; setting fire elsewhere is not modelled.
        @Override
        public class_1269 method_7884(class_1838 context) {
            class_1937 world = context.method_8045();
            class_2680 state = world.method_8320(context.method_8037());
            // A waterlogged candle is lit here, which the game refuses; any other block fails
            // outright, and no lighting sound plays.
            if (!state.method_26164(class_3481.field_26984) || !state.method_28498(class_2741.field_12548) || state.method_11654(class_2741.field_12548)) return class_1269.field_5814;
            world.method_8652(context.method_8037(), state.method_11657(class_2741.field_12548, true), 11);
            if (context.method_8036() != null) context.method_8041().method_7956(1, context.method_8036(), player -> { });
            return class_1269.method_29236(world.field_9236);
        }
    });
    public static final class_1792 field_27070 = register("spyglass", new class_5538(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_18138 = register("leather_horse_armor", new class_1792(new class_1792.class_1793().method_7889(1)));

    // An axe strips what Fabric's StrippableBlockRegistry lists, keeping the axis; scraping copper is not modelled.
    static {
        register("string", new class_1798(class_2246.field_10589, new class_1792.class_1793()));
        register("iron_axe", new class_1792(new class_1792.class_1793().method_7895(250)) {
            @Override
            public class_1269 method_7884(class_1838 context) {
                class_1937 world = context.method_8045();
                class_2680 state = world.method_8320(context.method_8037());
                class_2248 stripped = StrippableBlockRegistry.STRIPPED.get(state.method_26204());
                if (stripped == null) return class_1269.field_5811;
                class_2680 strippedState = stripped.method_9564();
                if (state.method_28498(class_2465.AXIS) && strippedState.method_28498(class_2465.AXIS)) strippedState = strippedState.method_11657(class_2465.AXIS, state.method_11654(class_2465.AXIS));
                world.method_8652(context.method_8037(), strippedState, 11);
                // No strip sound plays, unlike the game's axe.
                if (context.method_8036() != null) context.method_8041().method_7956(1, context.method_8036(), player -> { });
                return class_1269.method_29236(world.field_9236);
            }
        });
    }

    // Bone meal fertilizes a sapling (the one growable block modelled); the use costs one, whether it takes or not.
    static {
        register("bone_meal", new class_1792(new class_1792.class_1793()) {
            @Override
            public class_1269 method_7884(class_1838 context) {
                class_1937 world = context.method_8045();
                class_2338 pos = context.method_8037();
                class_2680 state = world.method_8320(pos);
                if (!(state.method_26204() instanceof class_2473 sapling)) return class_1269.field_5811;
                if (world instanceof class_3218 serverWorld) {
                    if (sapling.method_9650(world, world.field_9229, pos, state)) sapling.method_9652(serverWorld, world.field_9229, pos, state);
                    context.method_8041().method_7934(1);
                }
                return class_1269.method_29236(world.field_9236);
            }
        });
    }

    // Items the code names only through tags: the candles (minecraft:candles) and the music discs (minecraft:music_discs).
    static {
        class_2248[] candles = {class_2246.field_27099, class_2246.field_27100, class_2246.field_27101, class_2246.field_27102, class_2246.field_27103,
                class_2246.field_27104, class_2246.field_27105, class_2246.field_27106, class_2246.field_27107, class_2246.field_27108, class_2246.field_27109,
                class_2246.field_27110, class_2246.field_27111, class_2246.field_27112, class_2246.field_27113, class_2246.field_27140, class_2246.field_27141};
        for (class_2248 candle : candles) {
            register(class_7923.field_41175.method_10221(candle).method_12832(), new class_1747(candle, new class_1792.class_1793()));
        }
        String[] discs = {"13", "cat", "blocks", "chirp", "far", "mall", "mellohi", "stal", "strad", "ward", "11", "wait", "pigstep", "otherside", "5", "relic"};
        int[] signals = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 14};
        for (int i = 0; i < discs.length; i++) {
            // Every disc here has no sound and a length of 180 seconds; the game's discs each have
            // their own sound and length.
            register("music_disc_" + discs[i], new class_1813(signals[i], null, new class_1792.class_1793(), 180));
        }
    }

    private static class_1792 food(int hunger, float saturation) {
        return new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(hunger).method_19237(saturation).method_19242()));
    }

    private static class_1792 register(String name, class_1792 item) {
        class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", name), item);
        return item;
    }
}
