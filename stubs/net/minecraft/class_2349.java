// Stand-in for Minecraft's FenceGateBlock (class_2349): a facing gate that opens and closes when used.
package net.minecraft;

public class class_2349 extends class_2383 {
    static final class_2746 OPEN = class_2741.field_12537;
    static final class_2746 POWERED = class_2741.field_12484;
    private static final class_265 Z_AXIS = class_2248.method_9541(0, 0, 6, 16, 16, 10);
    private static final class_265 X_AXIS = class_2248.method_9541(6, 0, 0, 10, 16, 16);

    public class_2349(class_4970.class_2251 settings, class_4719 woodType) {
        super(settings);
        defaultWith(OPEN, false);
        defaultWith(POWERED, false);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11177, OPEN, POWERED); }

    @Override
    public class_2680 method_9605(class_1750 context) { return method_9564().method_11657(field_11177, context.method_8042()); }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_2350 facing = state.method_11654(field_11177);
        return facing == class_2350.field_11043 || facing == class_2350.field_11035 ? Z_AXIS : X_AXIS;
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return state.method_11654(OPEN) ? class_259.method_1073() : super.method_9549(state, world, pos, context);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // The game also turns an opening gate away from the player; here OPEN just flips.
        world.method_8652(pos, state.method_28493(OPEN), 10);
        return class_1269.method_29236(world.field_9236);
    }
}
