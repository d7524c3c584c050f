// Stand-in for Minecraft's Items (class_1802): the vanilla items the code names, registered as minecraft:<name>.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1747(class_2246.field_10124, new class_1792.class_1793()));
    public static final class_1792 field_8071 = register("golden_carrot", food(6, 1.2F));
    public static final class_1792 field_8150 = register("lingering_potion", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8153 = register("feather", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8179 = register("carrot", food(3, 0.6F));
    public static final class_1792 field_8186 = register("beetroot", food(1, 0.6F));
    public static final class_1792 field_8188 = register("melon_seeds", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8229 = register("bread", food(5, 0.6F));
    public static final class_1792 field_8283 = register("chainmail_helmet", new class_1738(new class_1741() {
        public int method_48402(class_1738.class_8051 type) { return 165; }
        public int method_48403(class_1738.class_8051 type) { return 2; }
        public String method_7694() { return "chainmail"; }
    }, class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 field_8309 = register("beetroot_seeds", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8317 = register("wheat_seeds", new class_1792(new class_1792.class_1793()));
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
    public static final class_1792 field_8884 = register("flint_and_steel", new class_1792(new class_1792.class_1793().method_7895(64)));
    public static final class_1792 field_18138 = register("leather_horse_armor", new class_1792(new class_1792.class_1793().method_7889(1)));

    private static class_1792 food(int hunger, float saturation) {
        return new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(hunger).method_19237(saturation).method_19242()));
    }

    private static class_1792 register(String name, class_1792 item) {
        class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", name), item);
        return item;
    }
}
