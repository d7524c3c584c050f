/*
 * A theater-light block that keeps BlockVent's FACING and SHAPE state but gives its own shape: a
 * thin 14 by 2 by 2 bar along one edge of the block, at the top or the bottom. method_9530 chooses
 * the bar from the facing and from whether SHAPE is VentShape.TOP.
 */
package bond.thematic.mod.block.decoration;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BlockTheaterLight extends BlockVent {
    /**
     * Top bars span y 14 to 16; for example SHAPE_N_TOP covers z 14 to 16 and SHAPE_S_TOP covers z
     * 0 to 2.
     */
    private static final class_265 SHAPE_N_TOP = method_9541(1, 14, 14, 15, 16, 16);
    private static final class_265 SHAPE_E_TOP = method_9541(0, 14, 1, 2, 16, 15);
    private static final class_265 SHAPE_S_TOP = method_9541(1, 14, 0, 15, 16, 2);
    private static final class_265 SHAPE_W_TOP = method_9541(14, 14, 1, 16, 16, 15);

    /**
     * Bottom bars use the same footprints, lowered to y 0 to 2.
     */
    private static final class_265 SHAPE_N_BOTTOM = method_9541(1, 0, 14, 15, 2, 16);
    private static final class_265 SHAPE_E_BOTTOM = method_9541(0, 0, 1, 2, 2, 15);
    private static final class_265 SHAPE_S_BOTTOM = method_9541(1, 0, 0, 15, 2, 2);
    private static final class_265 SHAPE_W_BOTTOM = method_9541(14, 0, 1, 16, 2, 15);

    public BlockTheaterLight(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public void method_9568(class_1799 itemStack, @Nullable class_1922 blockGetter, List<class_2561> list, class_1836 tooltipFlag) {
        // Uses the vent's tooltip key, "block.thematic.vent.tooltip", rather than a key of its
        // own.
        list.add(class_2561.method_43471("block.thematic.vent.tooltip").method_27695(class_124.field_1056, class_124.field_1080));
    }

    @SuppressWarnings("deprecation")
    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        final class_2350 facing = state.method_11654(FACING);
        // Any SHAPE value other than VentShape.TOP counts as bottom.
        final boolean isTop = state.method_11654(SHAPE) == VentShape.TOP;

        // Different shape depending on which direction it is facing and if it is on top or bottom
        return switch (facing) {
            case field_11043 -> isTop? SHAPE_N_TOP : SHAPE_N_BOTTOM;
            case field_11035 -> isTop? SHAPE_S_TOP : SHAPE_S_BOTTOM;
            case field_11039 -> isTop? SHAPE_W_TOP : SHAPE_W_BOTTOM;
            case field_11034 -> isTop? SHAPE_E_TOP : SHAPE_E_BOTTOM;
            // Any facing outside the four listed cases falls back to the north top bar.
            default -> SHAPE_N_TOP;
        };
    }

}
