// Stand-in for Minecraft's StairsBlock (class_2510): facing, waterloggable stairs copying a base block (half and shape are not modelled).
package net.minecraft;

public class class_2510 extends class_2248 implements class_3737 {
    static final class_2753 FACING = class_2741.field_12481;
    private static final class_265 SLAB = class_2248.method_9541(0, 0, 0, 16, 8, 16);
    private final class_2680 baseState;

    public class_2510(class_2680 baseState, class_4970.class_2251 settings) {
        super(settings);
        this.baseState = baseState;
        defaultWith(class_2741.field_12508, false);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(FACING, class_2741.field_12508); }

    // Bottom half plus the raised step on the facing side.
    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_265 step = switch (state.method_11654(FACING)) {
            case field_11035 -> class_2248.method_9541(0, 8, 8, 16, 16, 16);
            case field_11039 -> class_2248.method_9541(0, 8, 0, 8, 16, 16);
            case field_11034 -> class_2248.method_9541(8, 8, 0, 16, 16, 16);
            default -> class_2248.method_9541(0, 8, 0, 16, 16, 8);
        };
        return class_259.method_1084(SLAB, step);
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        baseState.method_26204().method_9496(baseState, world, pos, random);
    }

    @Override
    public class_2680 method_9605(class_1750 context) { return wetIfInWater(method_9564().method_11657(FACING, context.method_8042()), context); }

    @Override
    public class_3610 method_9545(class_2680 state) { return waterFluid(state); }
}
