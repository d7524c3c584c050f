// Stand-in for Minecraft's EnchantmentHelper (class_1890): reads enchantment levels from a stack's NBT.
package net.minecraft;

public class class_1890 {
    // getLevel: the highest level of the enchantment stored on the stack, 0 if none.
    public static int method_8225(class_1887 enchantment, class_1799 stack) {
        String id = String.valueOf(class_1893.getId(enchantment));
        class_2499 list = stack.method_7921();
        int level = 0;
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            // Minecraft takes the first match, clamped to 0–255; this takes the highest.
            if (id.equals(entry.method_10558("id"))) level = Math.max(level, entry.method_10550("lvl"));
        }
        return level;
    }

    public static boolean method_8224(class_1799 stack) { return method_8225(class_1893.field_9113, stack) > 0; }

    // No enchantment here reacts to hits (thorns-like effects are not modelled).
    public static void method_8210(class_1309 user, class_1297 attacker) { }
    public static void method_8213(class_1309 user, class_1297 target) { }
}
