// Stand-in for Minecraft's TargetPredicate (class_4051): which living entities a mob or query may pick.
package net.minecraft;

import java.util.function.Predicate;

public class class_4051 {
    public static final class_4051 field_18092 = method_36625();

    private final boolean attackable;
    private double baseMaxDistance = -1.0;
    private Predicate<class_1309> predicate;

    private class_4051(boolean attackable) { this.attackable = attackable; }

    public static class_4051 method_36625() { return new class_4051(true); }
    public static class_4051 method_36626() { return new class_4051(false); }

    public class_4051 method_18418(double d) {
        class_4051 copy = copy();
        copy.baseMaxDistance = d;
        return copy;
    }

    public class_4051 method_18420(Predicate<class_1309> predicate) {
        class_4051 copy = copy();
        copy.predicate = predicate;
        return copy;
    }

    public boolean method_18419(class_1309 tester, class_1309 target) {
        if (tester == target || target == null || !target.method_5805() || target.method_7325()) return false;
        if (predicate != null && !predicate.test(target)) return false;
        // Attackable checks leave out creative players and the tester's teammates.
        if (attackable && target instanceof class_1657 player && player.method_7337()) return false;
        if (tester == null) return true;
        if (attackable && tester.method_5722(target)) return false;
        // The range is a plain squared-distance test. Vanilla scales it by the target's visibility
        // factor and never lets it fall below 2 blocks. For mobs, vanilla also needs line of
        // sight.
        return baseMaxDistance <= 0 || tester.method_5858(target) <= baseMaxDistance * baseMaxDistance;
    }

    private class_4051 copy() {
        class_4051 copy = new class_4051(attackable);
        copy.baseMaxDistance = baseMaxDistance;
        copy.predicate = predicate;
        return copy;
    }
}
