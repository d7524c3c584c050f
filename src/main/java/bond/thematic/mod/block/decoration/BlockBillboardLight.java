/*
 * Chooses the outline for a BlockTheaterLight variant from two inherited properties. FACING picks
 * one of four footprints, and whether SHAPE equals BlockVent.VentShape.TOP picks the upper or
 * lower box of that footprint. All other behaviour stays with BlockTheaterLight.
 */
package bond.thematic.mod.block.decoration;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class BlockBillboardLight extends BlockTheaterLight {

    // Top shapes per facing
    private static final class_265 SHAPE_N_TOP = class_2248.method_9541(5.5, 13.0, 6.0, 10.5, 16.0, 16.0);
    /**
     * Each TOP box spans 13–16 in height and its BOTTOM partner spans 0–3 over the same footprint;
     * for example, both north boxes cover x 5.5–10.5 and z 6–16.
     */
    private static final class_265 SHAPE_E_TOP = class_2248.method_9541(0.0, 13.0, 5.5, 10.0, 16.0, 10.5);
    private static final class_265 SHAPE_S_TOP = class_2248.method_9541(5.5, 13.0, 0.0, 10.5, 16.0, 10.0);
    private static final class_265 SHAPE_W_TOP = class_2248.method_9541(6.0, 13.0, 5.5, 16.0, 16.0, 10.5);

    // Bottom shapes per facing
    private static final class_265 SHAPE_N_BOTTOM = class_2248.method_9541(5.5, 0.0, 6.0, 10.5, 3.0, 16.0);
    private static final class_265 SHAPE_E_BOTTOM = class_2248.method_9541(0.0, 0.0, 5.5, 10.0, 3.0, 10.5);
    private static final class_265 SHAPE_S_BOTTOM = class_2248.method_9541(5.5, 0.0, 0.0, 10.5, 3.0, 10.0);
    private static final class_265 SHAPE_W_BOTTOM = class_2248.method_9541(6.0, 0.0, 5.5, 16.0, 3.0, 10.5);

    public BlockBillboardLight(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_2350 facing = state.method_11654(FACING);
        // Any SHAPE value other than TOP is treated as bottom.
        boolean isTop = state.method_11654(SHAPE) == BlockVent.VentShape.TOP;

        class_265 shape = switch (facing) {
            case field_11043 -> isTop ? SHAPE_N_TOP : SHAPE_N_BOTTOM;
            case field_11035 -> isTop ? SHAPE_S_TOP : SHAPE_S_BOTTOM;
            case field_11039 -> isTop ? SHAPE_W_TOP : SHAPE_W_BOTTOM;
            case field_11034 -> isTop ? SHAPE_E_TOP : SHAPE_E_BOTTOM;
            // Facings outside the four listed fall back to SHAPE_N_TOP, whatever SHAPE holds.
            default -> SHAPE_N_TOP;
        };

        return shape;
    }
}
