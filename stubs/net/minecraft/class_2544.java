// Stand-in for Minecraft's WallBlock (class_2544): a waterloggable wall post (side connections are not modelled).
package net.minecraft;

public class class_2544 extends class_2248 implements class_3737 {
    private static final class_265 POST = class_2248.method_9541(4, 0, 4, 12, 16, 12);
    private static final class_265 COLLISION = class_2248.method_9541(4, 0, 4, 12, 24, 12);

    public class_2544(class_4970.class_2251 settings) {
        super(settings);
        defaultWith(class_2741.field_12508, false);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(class_2741.field_12508); }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return POST; }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return COLLISION; }

    @Override
    public class_2680 method_9605(class_1750 context) { return wetIfInWater(method_9564(), context); }

    @Override
    public class_3610 method_9545(class_2680 state) { return waterFluid(state); }
}
