// Stand-in for Minecraft's WallSignBlock (class_2551): a sign on the clicked wall face.
package net.minecraft;

public class class_2551 extends class_2478 {
    static final class_2753 FACING = class_2741.field_12481;

    public class_2551(class_4970.class_2251 settings, class_4719 woodType) { super(settings, woodType); }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(FACING, class_2741.field_12508); }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return switch (state.method_11654(FACING)) {
            case field_11035 -> class_2248.method_9541(0, 4.5, 0, 16, 12.5, 2);
            case field_11039 -> class_2248.method_9541(14, 4.5, 0, 16, 12.5, 16);
            case field_11034 -> class_2248.method_9541(0, 4.5, 0, 2, 12.5, 16);
            default -> class_2248.method_9541(0, 4.5, 14, 16, 12.5, 16);
        };
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // Takes the clicked face without testing support behind it; Minecraft checks canPlaceAt
        // and tries other horizontal facings.
        class_2350 side = context.method_8038();
        if (side == class_2350.field_11036 || side == class_2350.field_11033) return null;
        return wetIfInWater(method_9564().method_11657(FACING, side), context);
    }
}
