/*
 * Defines a decorative broom block whose only state property is FACING, which is set at placement
 * from the context's facing direction. The outline for each direction is built once as a static
 * field, and method_9530 picks one of the four by FACING on every shape query, so no geometry is
 * computed at run time.
 */
package bond.thematic.mod.block.decoration;

import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_247;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class BlockBroom extends class_2248 {
    public static final class_2753 FACING = class_2741.field_12481;

    /**
     * Three stacked cuboids are unioned by a reduce over class_259.method_1072, all against the z
     * 14–16 edge: a base 10 wide (x 3–13) up to height 8, then a 2-wide handle (x 7–9) from 8 to
     * 19 and from 19 to 32. On the 0–16 grid the top reaching 32 makes the outline rise a full
     * block above its own space. get() cannot fail because the stream is never empty.
     */
    private static final class_265 SHAPE_N = Stream.of(
            class_2248.method_9541(3.0D,0.0D,14.0D,13.0D,8.0D,16.0D),
            class_2248.method_9541(7.0D,8.0D,14.0D,9.0D,19.0D,16.0D),
            class_2248.method_9541(7.0D,19.0D,14.0D,9.0D,32.0D,16.0D)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    /**
     * The same three parts turned a quarter: the 2-thick strip moves to x 0–2 and the 10-wide base
     * runs along z 3–13.
     */
    private static final class_265 SHAPE_E = Stream.of(
            class_2248.method_9541(0.0D,0.0D,3.0D,2.0D,8.0D,13.0D),
            class_2248.method_9541(0.0D,8.0D,7.0D,2.0D,19.0D,9.0D),
            class_2248.method_9541(0.0D,19.0D,7.0D,2.0D,32.0D,9.0D)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    /**
     * Mirror of SHAPE_N, with the parts at z 0–2 instead of z 14–16.
     */
    private static final class_265 SHAPE_S = Stream.of(
            class_2248.method_9541(3.0D,0.0D,0.0D,13.0D,8.0D,2.0D),
            class_2248.method_9541(7.0D,8.0D,0.0D,9.0D,19.0D,2.0D),
            class_2248.method_9541(7.0D,19.0D,0.0D,9.0D,32.0D,2.0D)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    /**
     * Mirror of SHAPE_E, with the parts at x 14–16.
     */
    private static final class_265 SHAPE_W = Stream.of(
            class_2248.method_9541(14.0D,0.0D,3.0D,16.0D,8.0D,13.0D),
            class_2248.method_9541(14.0D,8.0D,7.0D,16.0D,19.0D,9.0D),
            class_2248.method_9541(14.0D,19.0D,7.0D,16.0D,32.0D,9.0D)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    public BlockBroom(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }
    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // Two clockwise turns make the block face the placing player.
        return this.method_9564().method_11657(FACING, context.method_8042().method_10170().method_10170());
    }
    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_265 shape;
        // field_11035, field_11034 and field_11039 pick S, E and W; every other value, field_11043
        // included, falls to SHAPE_N.
        switch (state.method_11654(FACING)) {
            case field_11035 -> shape = SHAPE_S;
            case field_11034 -> shape = SHAPE_E;
            case field_11039 -> shape = SHAPE_W;
            default -> shape = SHAPE_N;
        }
        return shape;
    }
}
