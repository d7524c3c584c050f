// Stand-in for Minecraft's LadderBlock (class_2399): a thin facing, waterloggable plate against a wall.
package net.minecraft;

public class class_2399 extends class_2248 implements class_3737 {
    static final class_2753 FACING = class_2741.field_12481;
    private static final class_265 EAST = class_2248.method_9541(0, 0, 0, 3, 16, 16);
    private static final class_265 WEST = class_2248.method_9541(13, 0, 0, 16, 16, 16);
    private static final class_265 SOUTH = class_2248.method_9541(0, 0, 0, 16, 16, 3);
    private static final class_265 NORTH = class_2248.method_9541(0, 0, 13, 16, 16, 16);

    public class_2399(class_4970.class_2251 settings) {
        super(settings);
        defaultWith(class_2741.field_12508, false);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(FACING, class_2741.field_12508); }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return switch (state.method_11654(FACING)) {
            case field_11034 -> EAST;
            case field_11039 -> WEST;
            case field_11035 -> SOUTH;
            default -> NORTH;
        };
    }

    // Placed on the clicked wall face; on a floor or ceiling it faces away from the player.
    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2350 side = context.method_8038();
        // No support check is made and a state is always returned; the game only places a ladder
        // against a solid wall face and otherwise refuses placement.
        class_2350 facing = side == class_2350.field_11036 || side == class_2350.field_11033 ? context.method_8042().method_10153() : side;
        return wetIfInWater(method_9564().method_11657(FACING, facing), context);
    }

    @Override
    public class_3610 method_9545(class_2680 state) { return waterFluid(state); }
}
