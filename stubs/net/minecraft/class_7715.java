// Stand-in for Minecraft's WallHangingSignBlock (class_7715): a hanging sign fixed to a wall, facing along it.
package net.minecraft;

public class class_7715 extends class_2478 {
    static final class_2753 FACING = class_2741.field_12481;

    public class_7715(class_4970.class_2251 settings, class_4719 woodType) { super(settings, woodType); }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(FACING, class_2741.field_12508); }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return new class_7717(pos, state); }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // Any clicked side is accepted here, with no check that a neighbouring block can hold the
        // sign; the game's placement checks for support.
        class_2350 side = context.method_8038();
        class_2350 facing = side == class_2350.field_11036 || side == class_2350.field_11033 ? context.method_8042() : side.method_10170();
        return wetIfInWater(method_9564().method_11657(FACING, facing), context);
    }
}
