// Stand-in for Minecraft's ConnectingBlock (class_2429): six boolean sides, shapes from a core and arms of a given radius.
package net.minecraft;

import java.util.Map;

public class class_2429 extends class_2248 {
    public static final class_2746 field_11332 = class_2746.method_11825("north");
    public static final class_2746 field_11335 = class_2746.method_11825("east");
    public static final class_2746 field_11331 = class_2746.method_11825("south");
    public static final class_2746 field_11328 = class_2746.method_11825("west");
    public static final class_2746 field_11327 = class_2746.method_11825("up");
    public static final class_2746 field_11330 = class_2746.method_11825("down");
    public static final Map<class_2350, class_2746> field_11329 = Map.of(
            class_2350.field_11043, field_11332, class_2350.field_11034, field_11335,
            class_2350.field_11035, field_11331, class_2350.field_11039, field_11328,
            class_2350.field_11036, field_11327, class_2350.field_11033, field_11330);
    private final float radius;

    public class_2429(float radius, class_4970.class_2251 settings) {
        super(settings);
        this.radius = radius;
    }

    // Core cube of half-size radius (block units) plus one arm per connected side.
    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        double lo = 0.5 - radius, hi = 0.5 + radius;
        class_265 shape = class_259.method_1081(lo, lo, lo, hi, hi, hi);
        for (Map.Entry<class_2350, class_2746> side : field_11329.entrySet()) {
            // A side whose property the state lacks is skipped, where the game reads all six sides
            // and fails on a missing one.
            if (!state.method_28498(side.getValue()) || !state.method_11654(side.getValue())) continue;
            class_265 arm = switch (side.getKey()) {
                case field_11043 -> class_259.method_1081(lo, lo, 0, hi, hi, lo);
                case field_11035 -> class_259.method_1081(lo, lo, hi, hi, hi, 1);
                case field_11039 -> class_259.method_1081(0, lo, lo, lo, hi, hi);
                case field_11034 -> class_259.method_1081(hi, lo, lo, 1, hi, hi);
                case field_11036 -> class_259.method_1081(lo, hi, lo, hi, 1, hi);
                default -> class_259.method_1081(lo, 0, lo, hi, lo, hi);
            };
            shape = class_259.method_1084(shape, arm);
        }
        return shape;
    }
}
