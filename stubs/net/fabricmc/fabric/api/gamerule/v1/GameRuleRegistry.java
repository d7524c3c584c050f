// Stand-in for Fabric API's GameRuleRegistry: registers mod game rules by name and category.
package net.fabricmc.fabric.api.gamerule.v1;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1928;

public final class GameRuleRegistry {
    public static final Map<String, class_1928.class_4313<?>> RULES = new LinkedHashMap<>();
    public static final Map<class_1928.class_4313<?>, class_1928.class_5198> CATEGORIES = new IdentityHashMap<>();
    public static final Map<class_1928.class_4313<?>, class_1928.class_4314<?>> TYPES = new IdentityHashMap<>();

    private GameRuleRegistry() {
    }

    public static <T extends class_1928.class_4315<T>> class_1928.class_4313<T> register(String name, class_1928.class_5198 category, class_1928.class_4314<T> type) {
        if (RULES.containsKey(name)) throw new IllegalStateException("Game rule " + name + " is already registered");
        class_1928.class_4313<T> key = new class_1928.class_4313<>();
        RULES.put(name, key);
        CATEGORIES.put(key, category);
        TYPES.put(key, type);
        return key;
    }

    // A fresh rule at the type's default; a world's game rules create their rules through this.
    @SuppressWarnings("unchecked")
    public static <T extends class_1928.class_4315<T>> T createRule(class_1928.class_4313<T> key) {
        return GameRuleFactory.createRule((class_1928.class_4314<T>) TYPES.get(key));
    }
}
