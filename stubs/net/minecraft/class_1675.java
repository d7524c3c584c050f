// Stand-in for Minecraft's ProjectileUtil (class_1675).
package net.minecraft;

import java.util.function.Predicate;

public final class class_1675 {
    public static class_3966 method_18075(class_1297 entity, class_243 vec1, class_243 vec2, class_238 box, Predicate<class_1297> predicate, double d) { return null; }
    public static class_239 method_49997(class_1297 entity, Predicate<class_1297> predicate) { return null; }
}
