// Stand-in for Minecraft's Registries (class_7923): the game's registries.
// The first lookup loads the vanilla constant tables, so their constants are registered before anyone asks by id.
package net.minecraft;

public class class_7923 {
    /**
     * Only ten of the game's registries are held here.
     */
    public static final class_2378<class_3414> field_41172 = new class_2370<>(key("sound_event"));
    public static final class_2378<class_1291> field_41174 = new class_2370<>(key("mob_effect"));
    public static final class_7922<class_2248> field_41175 = new class_2348<>("air", key("block"));
    public static final class_7922<class_1299<?>> field_41177 = new class_2348<>("pig", key("entity_type"));
    public static final class_7922<class_1792> field_41178 = new class_2348<>("air", key("item"));
    public static final class_2378<class_2396<?>> field_41180 = new class_2370<>(key("particle_type"));
    public static final class_2378<class_1320> field_41190 = new class_2370<>(key("attribute"));
    public static final class_2378<class_2591<?>> field_41181 = new class_2370<>(key("block_entity_type"));
    public static final class_2378<class_3917<?>> field_41187 = new class_2370<>(key("menu"));
    public static final class_2378<class_1761> field_44687 = new class_2370<>(key("creative_mode_tab"));

    private static final String[] VANILLA_TABLES = {"class_2246", "class_1802", "class_1299", "class_2591", "class_1294", "class_5134",
            "class_1893", "class_3417", "class_2398", "class_3468", "class_3481", "class_3489", "class_8103", "class_3917"};
    private static boolean bootstrapped;

    private static <T> class_5321<class_2378<T>> key(String id) {
        return class_5321.method_29180(new class_2960(id));
    }

    /**
     * The game's bootstrap also freezes and validates the registries; this one only loads the
     * constant classes.
     */
    static void bootstrap() {
        if (bootstrapped) return;
        bootstrapped = true;
        for (String table : VANILLA_TABLES) {
            try {
                Class.forName("net.minecraft." + table, true, class_7923.class.getClassLoader());
            } catch (ClassNotFoundException ignored) {
            }
        }
    }
}
