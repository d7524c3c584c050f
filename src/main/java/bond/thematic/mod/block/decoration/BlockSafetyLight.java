/*
 * Defines a mounted light whose POWERED state follows whether its position receives power, with a
 * delay only when switching off. A neighbor update turns it on at once, but switching off only
 * schedules a tick 4 ahead. method_9588 then clears POWERED only if power is still absent, so a
 * signal that returns before the tick keeps the light on. The outline is picked from field_11007
 * and, for the wall case, from field_11177.
 */
package bond.thematic.mod.block.decoration;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2341;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2738;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

public class BlockSafetyLight extends class_2341 {

    public static final class_2746 POWERED = class_2741.field_12484;

    public BlockSafetyLight(class_4970.class_2251 settings) {
        super(settings);
        // This default needs all three properties registered in method_9515. It starts unpowered,
        // with field_11177 at field_11043 and field_11007 at field_12471.
        this.method_9590(this.field_10647.method_11664()
                .method_11657(field_11177, class_2350.field_11043)
                .method_11657(POWERED, false)
                .method_11657(field_11007, class_2738.field_12471));
    }
    /**
     * Every box is 6 units on each side. Wall boxes are centred on 5..11 in the two axes along the
     * wall and sit against one edge on the third: SHAPE_WALL_N fills 10..16 and SHAPE_WALL_S fills
     * 0..6.
     */
    private static final class_265 SHAPE_FLOOR = class_2248.method_9541(5, 0, 5, 11, 6, 11);

    private static final class_265 SHAPE_WALL_N = class_2248.method_9541(5, 5, 10, 11, 11, 16);
    private static final class_265 SHAPE_WALL_S = class_2248.method_9541(5, 5, 0, 11, 11, 6);
    private static final class_265 SHAPE_WALL_E = class_2248.method_9541(0, 5, 5, 6, 11, 11);
    private static final class_265 SHAPE_WALL_W = class_2248.method_9541(10, 5, 5, 16, 11, 11);

    private static final class_265 SHAPE_CEILING = class_2248.method_9541(5, 10, 5, 11, 16, 11);

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_2680 placementState = super.method_9605(ctx);
        // A null from the superclass means placement is refused, and that null is passed on.
        // Otherwise POWERED starts from the current power at the placement position, so the light
        // does not wait for a neighbor update.
        if (placementState != null) {
            boolean isPowered = ctx.method_8045().method_49803(ctx.method_8037());
            return placementState.method_11657(POWERED, isPowered);
        }
        return null;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // field_12475 maps to the floor box and field_12471 to a wall box chosen by field_11177.
        // Any other face value gets the ceiling box, and inside the wall branch a facing other
        // than the four listed also falls back to it.
        switch (state.method_11654(field_11007)) {
            case field_12475: {
                return SHAPE_FLOOR;
            }
            case field_12471: {
                return switch (state.method_11654(field_11177)) {
                    case field_11043 -> SHAPE_WALL_N;
                    case field_11035 -> SHAPE_WALL_S;
                    case field_11034 -> SHAPE_WALL_E;
                    case field_11039 -> SHAPE_WALL_W;
                    default -> SHAPE_CEILING;
                };
            }
            default: {
                return SHAPE_CEILING;
            }
        }
    }

    @Override
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
        // The power comparison runs only where world.field_9236 is false; the superclass call
        // below runs on both sides.
        if (!world.field_9236) {
            boolean currentlyPowered = state.method_11654(POWERED);
            boolean shouldBePowered = world.method_49803(pos);

            if (currentlyPowered != shouldBePowered) {
                // Turning off is deferred by scheduling a tick 4 ahead instead of writing the
                // state. Turning on writes POWERED true right away with flag 2.
                if (currentlyPowered) {
                    world.method_39279(pos, this, 4);
                } else {
                    world.method_8652(pos, state.method_11657(POWERED, true), 2);
                }
            }
        }
        super.method_9612(state, world, pos, sourceBlock, sourcePos, notify);
    }

    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Re-reads power at tick time. If power is lost at tick t and back at t+2, the tick at t+4
        // sees power and leaves POWERED true. Only if the position is still unpowered does it
        // write false.
        if (state.method_11654(POWERED) && !world.method_49803(pos)) {
            world.method_8652(pos, state.method_11657(POWERED, false), 2);
        }
    }

    public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) {
        // Adds two translated lines, each styled with field_1056 and field_1080.
        tooltip.add(class_2561.method_43471("block.thematic.safety_light.tooltip").method_27695(new class_124[]{class_124.field_1056, class_124.field_1080}));
        tooltip.add(class_2561.method_43471("block.thematic.hologram.tooltip").method_27695(new class_124[]{class_124.field_1056, class_124.field_1080}));
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Registers the facing, POWERED and face properties that the constructor, placement and
        // shape code all read or write.
        builder.method_11667(new class_2769[]{field_11177, POWERED, field_11007});
    }
}
