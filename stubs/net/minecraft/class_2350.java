// Stand-in for Minecraft's Direction (class_2350).
package net.minecraft;

import java.util.Iterator;
import java.util.function.Predicate;

public enum class_2350 implements class_3542 {
    field_11033,
    field_11034,
    field_11035,
    field_11036,
    field_11039,
    field_11043;

    public static class_2350 method_10139(int i) { return null; }
    public class_2350 method_10153() { return null; }
    public class_2350 method_10160() { return null; }
    public int method_10161() { return 0; }
    public class_2382 method_10163() { return null; }
    public class_2350.class_2351 method_10166() { return null; }
    public class_2350 method_10170() { return null; }

    public enum class_2351 implements class_3542, Predicate<class_2350> {
        field_11052;

        public boolean method_10179() { return false; }
        public boolean test(class_2350 direction) { return false; }
    }

    public enum class_2353 implements Iterable<class_2350>, Predicate<class_2350> {
        field_11062;

        public Iterator<class_2350> iterator() { return null; }
        public boolean test(class_2350 direction) { return false; }
    }
}
