// Stand-in for Minecraft's ButtonBlock (class_2269): pressing powers it for a number of ticks.
package net.minecraft;

public class class_2269 extends class_2341 {
    static final class_2746 POWERED = class_2741.field_12484;
    private final int pressTicks;

    /**
     * blockSetType and wooden are ignored; in the game they supply the click sounds and let arrows
     * keep wooden buttons pressed.
     */
    public class_2269(class_4970.class_2251 settings, class_8177 blockSetType, int pressTicks, boolean wooden) {
        super(settings);
        this.pressTicks = pressTicks;
        defaultWith(POWERED, false);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11177, POWERED, field_11007); }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (state.method_11654(POWERED)) return class_1269.field_21466;
        world.method_8652(pos, state.method_11657(POWERED, true), 3);
        world.method_39279(pos, this, pressTicks);
        return class_1269.method_29236(world.field_9236);
    }

    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (state.method_11654(POWERED)) world.method_8652(pos, state.method_11657(POWERED, false), 3);
    }

    @Override
    public boolean method_9506(class_2680 state) { return true; }

    @Override
    public int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) { return state.method_11654(POWERED) ? 15 : 0; }
}
