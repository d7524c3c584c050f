// Stand-in for Minecraft's LightBlock (class_6089): an invisible, shapeless light source of LEVEL_15 brightness.
package net.minecraft;

public class class_6089 extends class_2248 implements class_3737 {
    static final class_2758 LEVEL = class_2741.field_12538;

    public class_6089(class_4970.class_2251 settings) {
        super(settings);
        defaultWith(LEVEL, 15);
        defaultWith(class_2741.field_12508, false);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(LEVEL, class_2741.field_12508); }

    /**
     * Always empty in this stub; the game gives a full cube when the context is holding a light
     * item, so the block can be targeted.
     */
    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_259.method_1073(); }

    @Override
    public class_2464 method_9604(class_2680 state) { return class_2464.field_11455; }

    @Override
    public class_2680 method_9605(class_1750 context) { return wetIfInWater(method_9564(), context); }

    @Override
    public class_3610 method_9545(class_2680 state) { return waterFluid(state); }

    static int luminance(class_2680 state) { return state.method_11654(LEVEL); }
}
