// Stand-in for Minecraft's PressurePlateBlock (class_2440): POWERED while something stands on it.
package net.minecraft;

public class class_2440 extends class_2248 {
    static final class_2746 POWERED = class_2741.field_12484;
    private static final class_265 RAISED = class_2248.method_9541(1, 0, 1, 15, 1, 15);
    private static final class_265 PRESSED = class_2248.method_9541(1, 0, 1, 15, 0.5, 15);

    public class_2440(class_2440.class_2441 rule, class_4970.class_2251 settings, class_8177 blockSetType) {
        super(settings);
        defaultWith(POWERED, false);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(POWERED); }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return state.method_11654(POWERED) ? PRESSED : RAISED; }

    // Stepping on it powers it; it re-checks after 20 ticks and turns off unless stepped on again.
    @Override
    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        if (world.field_9236) return;
        if (!state.method_11654(POWERED)) world.method_8652(pos, state.method_11657(POWERED, true), 3);
        world.method_39279(pos, this, 20);
    }

    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Power is always switched off here, whereas Minecraft's plate first checks for entities
        // still standing on it and stays powered, scheduling another check, while any remain.
        if (state.method_11654(POWERED)) world.method_8652(pos, state.method_11657(POWERED, false), 3);
    }

    @Override
    public boolean method_9506(class_2680 state) { return true; }

    @Override
    public int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) { return state.method_11654(POWERED) ? 15 : 0; }

    public enum class_2441 {
        field_11361;
    }
}
