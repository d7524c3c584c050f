// Stand-in for Minecraft's LightningRodBlock (class_5554): a thin rod pointing along FACING; POWERED, waterloggable.
package net.minecraft;

/**
 * Nothing here ever sets POWERED, whereas in Minecraft a lightning strike sets it and a block tick
 * scheduled eight ticks later clears it.
 */
public class class_5554 extends class_2248 implements class_3737 {
    static final class_2753 FACING = class_2741.field_12525;
    static final class_2746 POWERED = class_2741.field_12484;
    private static final class_265 Y_SHAPE = class_2248.method_9541(6, 0, 6, 10, 16, 10);
    private static final class_265 Z_SHAPE = class_2248.method_9541(6, 6, 0, 10, 10, 16);
    private static final class_265 X_SHAPE = class_2248.method_9541(0, 6, 6, 16, 10, 10);

    public class_5554(class_4970.class_2251 settings) {
        super(settings);
        defaultWith(FACING, class_2350.field_11036);
        defaultWith(POWERED, false);
        defaultWith(class_2741.field_12508, false);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(FACING, POWERED, class_2741.field_12508); }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return switch (state.method_11654(FACING)) {
            case field_11043, field_11035 -> Z_SHAPE;
            case field_11039, field_11034 -> X_SHAPE;
            default -> Y_SHAPE;
        };
    }

    @Override
    public class_2680 method_9605(class_1750 context) { return wetIfInWater(method_9564().method_11657(FACING, context.method_8038()), context); }

    @Override
    public class_3610 method_9545(class_2680 state) { return waterFluid(state); }

    @Override
    public boolean method_9506(class_2680 state) { return true; }

    @Override
    public int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) { return state.method_11654(POWERED) ? 15 : 0; }
}
