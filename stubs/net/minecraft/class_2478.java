// Stand-in for Minecraft's AbstractSignBlock (class_2478): a waterloggable sign of a wood type with a sign block entity.
package net.minecraft;

public abstract class class_2478 extends class_2237 implements class_3737 {
    static final class_2758 ROTATION = class_2758.method_11867("rotation", 0, 15);
    private static final class_265 SHAPE = class_2248.method_9541(4, 0, 4, 12, 16, 12);

    public class_2478(class_4970.class_2251 settings, class_4719 woodType) {
        super(settings);
        defaultWith(class_2741.field_12508, false);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return SHAPE; }

    public class_2586 method_10123(class_2338 pos, class_2680 state) { return new class_2625(null, pos, state); }

    @Override
    public class_3610 method_9545(class_2680 state) { return waterFluid(state); }

    // A standing sign turns to face the player who places it (16 steps, 0 = facing south).
    static class_2680 facingPlacer(class_2680 state, class_1750 context) {
        // Gives only 4 of the 16 steps; vanilla derives rotation from the exact player yaw.
        return wetIfInWater(state.method_11657(ROTATION, (context.method_8042().method_10161() * 4 + 8) & 15), context);
    }
}
