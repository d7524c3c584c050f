// Stand-in for Minecraft's AbstractCandleBlock (class_5540): candle-holding blocks that are LIT and can be put out.
package net.minecraft;

import java.util.List;

public abstract class class_5540 extends class_2248 {
    public static final class_2746 field_27083 = class_2741.field_12548;

    public class_5540(class_4970.class_2251 settings) { super(settings); }

    // Flame positions (block-local) for the particles drawn while lit.
    protected Iterable<class_243> method_31613(class_2680 state) { return List.of(); }

    // Puts the candles out: LIT becomes false (flags 11, as vanilla).
    public static void method_31614(class_1657 player, class_2680 state, class_1936 world, class_2338 pos) {
        // No smoke, sound or game event, unlike vanilla.
        world.method_8652(pos, state.method_11657(field_27083, false), 11);
    }

    public static boolean method_35245(class_2680 state) {
        return state.method_26204() instanceof class_5540 && state.method_28498(field_27083) && state.method_11654(field_27083);
    }
}
