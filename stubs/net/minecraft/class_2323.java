// Stand-in for Minecraft's DoorBlock (class_2323): a two-block door; using it opens or closes both halves.
package net.minecraft;

public class class_2323 extends class_2248 {
    public static final class_2753 field_10938 = class_2741.field_12481;
    public static final class_2746 field_10945 = class_2741.field_12537;
    public static final class_2754<class_2750> field_10941 = class_2754.method_11850("hinge", class_2750.class);
    static final class_2754<class_2756> HALF = class_2741.field_12533;
    static final class_2746 POWERED = class_2741.field_12484;
    private static final class_265 SOUTH = class_2248.method_9541(0, 0, 0, 16, 16, 3);
    private static final class_265 NORTH = class_2248.method_9541(0, 0, 13, 16, 16, 16);
    private static final class_265 WEST = class_2248.method_9541(13, 0, 0, 16, 16, 16);
    private static final class_265 EAST = class_2248.method_9541(0, 0, 0, 3, 16, 16);
    private final class_8177 blockSetType;

    public class_2323(class_4970.class_2251 settings, class_8177 blockSetType) {
        super(settings);
        this.blockSetType = blockSetType;
        defaultWith(field_10945, false);
        defaultWith(POWERED, false);
        defaultWith(HALF, class_2756.field_12609);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(HALF, field_10938, field_10945, field_10941, POWERED); }

    // The panel sits on the side the door faces from; an open door swings to the hinge side.
    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_2350 facing = state.method_11654(field_10938);
        if (state.method_11654(field_10945)) {
            boolean right = state.method_11654(field_10941) == class_2750.field_12586;
            facing = right ? facing.method_10170() : facing.method_10160();
        }
        return switch (facing) {
            case field_11035 -> SOUTH;
            case field_11039 -> WEST;
            case field_11034 -> EAST;
            default -> NORTH;
        };
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        if (!context.method_8045().method_8320(context.method_8037().method_10084()).method_26166(context)) return null;
        // The game also picks the hinge side from neighbouring blocks and sets OPEN and POWERED
        // from redstone power; here the door keeps the default state's hinge and starts closed and
        // unpowered.
        return method_9564().method_11657(field_10938, context.method_8042()).method_11657(HALF, class_2756.field_12609);
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
        world.method_8652(pos.method_10084(), state.method_11657(HALF, class_2756.field_12607), 3);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (!blockSetType.canOpenByHand()) return class_1269.field_5811;
        class_2680 toggled = state.method_28493(field_10945);
        world.method_8652(pos, toggled, 10);
        class_2338 otherPos = toggled.method_11654(HALF) == class_2756.field_12609 ? pos.method_10084() : pos.method_10074();
        class_2680 other = world.method_8320(otherPos);
        if (other.method_27852(this) && other.method_11654(HALF) != toggled.method_11654(HALF)) {
            world.method_8652(otherPos, other.method_11657(field_10945, toggled.method_11654(field_10945)), 10);
        }
        return class_1269.method_29236(world.field_9236);
    }

    // Breaking one half removes the other.
    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // The game's version also copies facing, open, hinge and powered from the other half, and
        // breaks a lower half whose block below can no longer hold it.
        boolean towardOther = direction == (state.method_11654(HALF) == class_2756.field_12609 ? class_2350.field_11036 : class_2350.field_11033);
        if (towardOther && !(neighborState.method_27852(this) && neighborState.method_11654(HALF) != state.method_11654(HALF))) {
            return class_2246.field_10124.method_9564();
        }
        return state;
    }
}
