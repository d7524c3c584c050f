/*
 * Defines a decorative radiator block whose outline is seven upright fins along one edge of its
 * cell. On placement it faces the placing player. The facing picks one of four outline shapes,
 * each built once at class load by joining seven cuboids pairwise.
 */
package bond.thematic.mod.block.decoration;

import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_247;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_2769;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class BlockRadiator extends class_2248 {
    public static final class_2753 FACING = class_2741.field_12481;
    /**
     * Fins are 1.5 pixels wide with gaps of about 0.6, rise from 1 to 16 pixels, and sit between z
     * 11 and 15; get() always finds a value because the stream has seven elements.
     */
    private static final class_265 SHAPE_N = Stream.of(
            class_2248.method_9541(1,1,11,2.5,16,15),
            class_2248.method_9541(3.1,1,11,4.6,16,15),
            class_2248.method_9541(5.15,1,11,6.65,16,15),
            class_2248.method_9541(7.25,1,11,8.75,16,15),
            class_2248.method_9541(9.35,1,11,10.85,16,15),
            class_2248.method_9541(11.4,1,11,12.9,16,15),
            class_2248.method_9541(13.5,1,11,15,16,15)
            ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    /**
     * Same fins turned for east: they sit between x 1 and 5 and are spread along z.
     */
    private static final class_265 SHAPE_E = Stream.of(
            class_2248.method_9541(1,1,13.5,5,16,15),
            class_2248.method_9541(1,1,11.4,5,16,12.9),
            class_2248.method_9541(1,1,9.35,5,16,10.85),
            class_2248.method_9541(1,1,7.25,5,16,8.75),
            class_2248.method_9541(1,1,5.15,5,16,6.65),
            class_2248.method_9541(1,1,3.1,5,16,4.6),
            class_2248.method_9541(1,1,1,5,16,2.5)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    /**
     * South variant: fins sit between z 1 and 5, at the same x positions as the north set.
     */
    private static final class_265 SHAPE_S = Stream.of(
            class_2248.method_9541(1,1,1,2.5,16,5),
            class_2248.method_9541(3.1,1,1,4.6,16,5),
            class_2248.method_9541(5.15,1,1,6.65,16,5),
            class_2248.method_9541(7.25,1,1,8.75,16,5),
            class_2248.method_9541(9.35,1,1,10.85,16,5),
            class_2248.method_9541(11.4,1,1,12.9,16,5),
            class_2248.method_9541(13.5,1,1,15,16,5)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    /**
     * West variant: fins sit between x 11 and 15 and are spread along z.
     */
    private static final class_265 SHAPE_W = Stream.of(
            class_2248.method_9541(11,1,13.5,15,16,15),
            class_2248.method_9541(11,1,11.4,15,16,12.9),
            class_2248.method_9541(11,1,9.35,15,16,10.85),
            class_2248.method_9541(11,1,7.25,15,16,8.75),
            class_2248.method_9541(11,1,5.15,15,16,6.65),
            class_2248.method_9541(11,1,3.1,15,16,4.6),
            class_2248.method_9541(11,1,1,15,16,2.5)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    public BlockRadiator(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // FACING is the only state property, and the placement and outline methods depend on it
        // being registered here.
        builder.method_11667(FACING);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // Faces opposite the player's horizontal facing, e.g. a player looking east places a
        // west-facing radiator.
        return this.method_9564().method_11657(FACING, context.method_8042().method_10170().method_10170());
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Returns the precomputed shape for the facing, with north as the default branch.
        return switch (state.method_11654(FACING)) {
            case field_11035 -> SHAPE_S;
            case field_11039 -> SHAPE_W;
            case field_11034 -> SHAPE_E;
            default -> SHAPE_N;
        };

    }

}
