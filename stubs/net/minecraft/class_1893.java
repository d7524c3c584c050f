// Stand-in for Minecraft's Enchantments (class_1893): the vanilla enchantments the code names, with their ids.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1893 {
    private static final Map<class_1887, class_2960> IDS = new HashMap<>();

    public static final class_1887 field_9109 = register("vanishing_curse");
    public static final class_1887 field_9113 = register("binding_curse");
    public static final class_1887 field_9118 = register("sharpness");
    public static final class_1887 field_9130 = register("fortune");

    /**
     * Ids are kept in this map, not in the game's enchantment registry.
     */
    private static class_1887 register(String name) {
        class_1887 enchantment = new class_1887() { };
        IDS.put(enchantment, new class_2960("minecraft", name));
        return enchantment;
    }

    static class_2960 getId(class_1887 enchantment) { return IDS.get(enchantment); }
}
