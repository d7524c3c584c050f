// Stand-in for Minecraft's Ingredient (class_1856).
package net.minecraft;

import java.util.function.Predicate;

public final class class_1856 implements Predicate<class_1799> {
    public static class_1856 method_8091(class_1935... itemConvertible) { return null; }
    public boolean test(class_1799 stack) { return false; }
}
