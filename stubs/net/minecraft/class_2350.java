// Stand-in for Minecraft's Direction (class_2350): the six directions with axis, vector and rotations.
package net.minecraft;

import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

public enum class_2350 implements class_3542 {
    field_11033("down", 1, -1, class_2351.field_11052, 0, -1, 0),
    field_11036("up", 0, -1, class_2351.field_11052, 0, 1, 0),
    field_11043("north", 3, 2, class_2351.field_11051, 0, 0, -1),
    field_11035("south", 2, 0, class_2351.field_11051, 0, 0, 1),
    field_11039("west", 5, 1, class_2351.field_11048, -1, 0, 0),
    field_11034("east", 4, 3, class_2351.field_11048, 1, 0, 0);

    // Horizontal index order: south, west, north, east.
    private static final class_2350[] HORIZONTAL = {field_11035, field_11039, field_11043, field_11034};

    private final String name;
    private final int opposite;
    private final int horizontal;
    private final class_2351 axis;
    private final class_2382 vector;

    class_2350(String name, int opposite, int horizontal, class_2351 axis, int x, int y, int z) {
        this.name = name;
        this.opposite = opposite;
        this.horizontal = horizontal;
        this.axis = axis;
        this.vector = new class_2382(x, y, z);
    }

    public static class_2350 method_10139(int index) { return HORIZONTAL[Math.abs(index % HORIZONTAL.length)]; }
    public class_2350 method_10153() { return values()[opposite]; }
    public int method_10161() { return horizontal; }
    public class_2382 method_10163() { return vector; }
    public class_2350.class_2351 method_10166() { return axis; }
    public String method_15434() { return name; }

    public class_2350 method_10170() {
        return switch (this) {
            case field_11043 -> field_11034;
            case field_11034 -> field_11035;
            case field_11035 -> field_11039;
            case field_11039 -> field_11043;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    public class_2350 method_10160() {
        return switch (this) {
            case field_11043 -> field_11039;
            case field_11039 -> field_11035;
            case field_11035 -> field_11034;
            case field_11034 -> field_11043;
            default -> throw new IllegalStateException("Unable to get CCW facing of " + this);
        };
    }

    @Override
    public String toString() {
        return name;
    }

    public enum class_2351 implements class_3542, Predicate<class_2350> {
        field_11048("x"),
        field_11052("y"),
        field_11051("z");

        private final String name;

        class_2351(String name) { this.name = name; }

        public boolean method_10179() { return this != field_11052; }
        public boolean test(class_2350 direction) { return direction != null && direction.method_10166() == this; }
        public String method_15434() { return name; }

        @Override
        public String toString() {
            return name;
        }
    }

    public enum class_2353 implements Iterable<class_2350>, Predicate<class_2350> {
        /**
         * Only the horizontal type exists here; the game's type enum also has a vertical one for
         * up and down.
         */
        field_11062;

        public Iterator<class_2350> iterator() { return List.of(field_11043, field_11034, field_11035, field_11039).iterator(); }
        public boolean test(class_2350 direction) { return direction != null && direction.method_10166().method_10179(); }
    }
}
