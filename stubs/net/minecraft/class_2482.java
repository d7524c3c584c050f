// Stand-in for Minecraft's SlabBlock (class_2482): a half-height waterloggable block (top/double slabs are not modelled).
package net.minecraft;

public class class_2482 extends class_2248 implements class_3737 {
    private static final class_265 BOTTOM = class_2248.method_9541(0, 0, 0, 16, 8, 16);

    public class_2482(class_4970.class_2251 settings) {
        super(settings);
        defaultWith(class_2741.field_12508, false);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(class_2741.field_12508); }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return BOTTOM; }

    @Override
    public class_2680 method_9605(class_1750 context) { return wetIfInWater(method_9564(), context); }

    @Override
    public class_3610 method_9545(class_2680 state) { return waterFluid(state); }
}
