/*
 * Gives a filing cabinet everything BlockNightstand provides and replaces only the outline. One of
 * four precomputed shapes is chosen from the inherited FACING. Each shape joins a full-height body
 * box with two drawer boxes.
 */
package bond.thematic.mod.block.decoration;

import java.util.stream.Stream;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_247;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class BlockFilingCabinet extends BlockNightstand {

    /**
     * Built once at class load by joining the three boxes pairwise with field_1366. The stream
     * always holds three boxes, so get() always has a value. Facing north, the body spans z 3.75
     * to 16 while the drawers start at z 3.25, standing 0.5 out past the body face, with a gap
     * between heights 7.5 and 8.35.
     */
    private final static class_265 SHAPE_N = Stream.of(
            class_2248.method_9541(1.5, 1.5, 3.25, 14.75, 7.5, 11),
            class_2248.method_9541(0.75, 0, 3.75, 15.25, 16, 16),
            class_2248.method_9541(1.5, 8.35, 3.25, 14.75, 14.35, 11)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * The same cabinet turned: the body spans x 0 to 12.25 and the drawers reach x 12.75, again
     * standing 0.5 out.
     */
    private final static class_265 SHAPE_E = Stream.of(
            class_2248.method_9541(5, 1.5, 1.5, 12.75, 7.5, 14.75),
            class_2248.method_9541(0, 0, 0.75, 12.25, 16, 15.25),
            class_2248.method_9541(5, 8.35, 1.5, 12.75, 14.35, 14.75)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    private final static class_265 SHAPE_S = Stream.of(
            class_2248.method_9541(1.25, 1.5, 5, 14.5, 7.5, 12.75),
            class_2248.method_9541(0.75, 0, 0, 15.25, 16, 12.25),
            class_2248.method_9541(1.25, 8.35, 5, 14.5, 14.35, 12.75)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    private final static class_265 SHAPE_W = Stream.of(
            class_2248.method_9541(3.25, 1.5, 1.25, 11, 7.5, 14.5),
            class_2248.method_9541(3.75, 0, 0.75, 16, 16, 15.25),
            class_2248.method_9541(3.25, 8.35, 1.25, 11, 14.35, 14.5)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    public BlockFilingCabinet(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Any FACING value outside the three listed cases gets SHAPE_N.
        switch (state.method_11654(FACING)) {
            case field_11035 -> {
                return SHAPE_S;
            }
            case field_11039 -> {
                return SHAPE_W;
            }
            case field_11034 -> {
                return SHAPE_E;
            }
            default -> {
                return SHAPE_N;
            }
        }
    }
}
