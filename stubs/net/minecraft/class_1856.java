// Stand-in for Minecraft's Ingredient (class_1856): matches stacks of any of its items.
package net.minecraft;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Predicate;

public final class class_1856 implements Predicate<class_1799> {
    public static final class_1856 field_9017 = method_8091();

    private final Set<class_1792> items = new LinkedHashSet<>();

    private class_1856() { }

    public static class_1856 method_8091(class_1935... items) {
        class_1856 ingredient = new class_1856();
        for (class_1935 item : items) ingredient.items.add(item.method_8389());
        return ingredient;
    }

    // An ingredient without items matches only the empty stack.
    public boolean test(class_1799 stack) {
        if (stack == null) return false;
        return items.isEmpty() ? stack.method_7960() : !stack.method_7960() && items.contains(stack.method_7909());
    }

    public boolean method_8103() { return items.isEmpty(); }
    public class_1799[] method_8105() { return items.stream().map(class_1799::new).toArray(class_1799[]::new); }

    public String toString() { return "Ingredient" + Arrays.toString(items.toArray()); }
}
