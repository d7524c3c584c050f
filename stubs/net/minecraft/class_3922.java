// Stand-in for Minecraft's CampfireBlock (class_3922): a facing, waterloggable fire pit that is LIT or not.
package net.minecraft;

public class class_3922 extends class_2237 implements class_3737 {
    public static final class_2746 field_17352 = class_2741.field_12548;
    static final class_2746 SIGNAL_FIRE = class_2746.method_11825("signal_fire");
    private static final class_265 SHAPE = class_2248.method_9541(0, 0, 0, 16, 7, 16);

    public class_3922(class_4970.class_2251 settings) {
        super(settings);
        defaultWith(SIGNAL_FIRE, false);
        defaultWith(class_2741.field_12508, false);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_17352, SIGNAL_FIRE, class_2741.field_12508, class_2741.field_12481);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return SHAPE; }

    @Override
    public class_2680 method_9605(class_1750 context) {
        boolean wet = context.method_8045().method_8316(context.method_8037()).method_39360(class_3612.field_15910);
        // SIGNAL_FIRE stays at its default false here, whereas the game sets it when the block
        // below is a hay bale.
        return method_9564().method_11657(class_2741.field_12508, wet).method_11657(field_17352, !wet).method_11657(class_2741.field_12481, context.method_8042());
    }

    @Override
    public class_3610 method_9545(class_2680 state) { return waterFluid(state); }

    @Override
    public class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }

    public static boolean method_23896(class_2680 state) {
        return state.method_26204() instanceof class_3922 && state.method_11654(field_17352);
    }

    // Smoke and the game event are not modelled; callers set LIT themselves.
    public static void method_29288(class_1297 entity, class_1936 world, class_2338 pos, class_2680 state) { }
}
