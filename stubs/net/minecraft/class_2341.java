// Stand-in for Minecraft's WallMountedBlock (class_2341): mounted on a floor, wall or ceiling (FACE) with a FACING.
package net.minecraft;

public abstract class class_2341 extends class_2383 {
    public static final class_2754<class_2738> field_11007 = class_2754.method_11850("face", class_2738.class);

    public class_2341(class_4970.class_2251 settings) { super(settings); }

    // The clicked side decides: top of a block -> floor, bottom -> ceiling (both face the player), a side -> wall facing out.
    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2350 side = context.method_8038();
        class_2680 state = method_9564();
        if (side == class_2350.field_11036) {
            state = state.method_11657(field_11007, class_2738.field_12475).method_11657(field_11177, context.method_8042());
        } else if (side == class_2350.field_11033) {
            state = state.method_11657(field_11007, class_2738.field_12473).method_11657(field_11177, context.method_8042());
        } else {
            state = state.method_11657(field_11007, class_2738.field_12471).method_11657(field_11177, side);
        }
        // Only the clicked side is tried; the game tries others too.
        return state.method_26184(context.method_8045(), context.method_8037()) ? state : null;
    }
}
