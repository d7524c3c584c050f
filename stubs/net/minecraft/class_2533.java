// Stand-in for Minecraft's TrapdoorBlock (class_2533): a flat hatch that swings up when opened (top half not modelled).
package net.minecraft;

public class class_2533 extends class_2383 implements class_3737 {
    static final class_2746 OPEN = class_2741.field_12537;
    static final class_2746 POWERED = class_2741.field_12484;
    private static final class_265 CLOSED = class_2248.method_9541(0, 0, 0, 16, 3, 16);
    private static final class_265 OPEN_NORTH = class_2248.method_9541(0, 0, 13, 16, 16, 16);
    private static final class_265 OPEN_SOUTH = class_2248.method_9541(0, 0, 0, 16, 16, 3);
    private static final class_265 OPEN_WEST = class_2248.method_9541(13, 0, 0, 16, 16, 16);
    private static final class_265 OPEN_EAST = class_2248.method_9541(0, 0, 0, 3, 16, 16);
    private final class_8177 blockSetType;

    public class_2533(class_4970.class_2251 settings, class_8177 blockSetType) {
        super(settings);
        this.blockSetType = blockSetType;
        defaultWith(OPEN, false);
        defaultWith(POWERED, false);
        defaultWith(class_2741.field_12508, false);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11177, OPEN, POWERED, class_2741.field_12508); }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        if (!state.method_11654(OPEN)) return CLOSED;
        return switch (state.method_11654(field_11177)) {
            case field_11035 -> OPEN_SOUTH;
            case field_11039 -> OPEN_WEST;
            case field_11034 -> OPEN_EAST;
            default -> OPEN_NORTH;
        };
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (!blockSetType.canOpenByHand()) return class_1269.field_5811;
        // Only OPEN is toggled here, whereas Minecraft's trapdoor also plays its block set's open
        // or close sound, emits a game event and schedules a water tick when waterlogged.
        world.method_8652(pos, state.method_28493(OPEN), 2);
        return class_1269.method_29236(world.field_9236);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2350 side = context.method_8038();
        class_2350 facing = side == class_2350.field_11036 || side == class_2350.field_11033 ? context.method_8042().method_10153() : side;
        return wetIfInWater(method_9564().method_11657(field_11177, facing), context);
    }

    @Override
    public class_3610 method_9545(class_2680 state) { return waterFluid(state); }
}
