/*
 * Defines a door subclass of class_2323 that replaces the outline with thin 2-pixel panels. When
 * closed, the panel runs through the block's middle. When open, it shrinks to a 2×2 post at one
 * edge, chosen by facing and hinge side. method_25959 returns class_259.method_1077() for every
 * state.
 */
package bond.thematic.mod.block.decoration;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2750;
import net.minecraft.class_2769;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_8177;

public class BlockCellDoor extends class_2323 {
    public BlockCellDoor(class_4970.class_2251 settings, class_8177 blockSetType) {
        super(settings, blockSetType);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_2350 direction = state.method_11654(field_10938);
        // rightHinge picks the open panel's side.
        boolean closed = !state.method_11654(field_10945);
        boolean rightHinge = state.method_11654(field_10941) == class_2750.field_12586;
        // field_11035 and field_11043 use SHAPE_E when closed, and the other facings use SHAPE_N.
        // For example, an open door facing field_11043 with a right hinge gets SHAPE_W_OPEN, which
        // spans x 14 to 16.
        switch (direction) {
            case field_11035:
                return closed ? SHAPE_E : (rightHinge ? SHAPE_E_OPEN : SHAPE_W_OPEN);
            case field_11039:
                return closed ? SHAPE_N : (rightHinge ? SHAPE_N_OPEN : SHAPE_S_OPEN);
            case field_11043:
                return closed ? SHAPE_E : (rightHinge ? SHAPE_W_OPEN : SHAPE_E_OPEN);
            default:
                return closed ? SHAPE_N : (rightHinge ? SHAPE_S_OPEN : SHAPE_N_OPEN);
        }
    }
    public class_265 method_25959(class_2680 state, class_1922 world, class_2338 pos) {
        return class_259.method_1077();
    }

    /**
     * Closed panels span the full block at 7 to 9 on one axis. Open shapes are 2×2 posts at 0–2 or
     * 14–16 on the other axis.
     */
    private static final class_265 SHAPE_N = class_2248.method_9541(7.0, 0.0, 0.0, 9.0, 16.0, 16.0);
    private static final class_265 SHAPE_E = class_2248.method_9541(0.0, 0.0, 7.0, 16.0, 16.0, 9.0);
    private static final class_265 SHAPE_N_OPEN = class_2248.method_9541(7.0, 0.0, 0.0, 9.0, 16.0, 2.0);
    private static final class_265 SHAPE_S_OPEN = class_2248.method_9541(7.0, 0.0, 14.0, 9.0, 16.0, 16.0);
    private static final class_265 SHAPE_E_OPEN = class_2248.method_9541(0.0, 0.0, 7.0, 2.0, 16.0, 9.0);
    private static final class_265 SHAPE_W_OPEN = class_2248.method_9541(14.0, 0.0, 7.0, 16.0, 16.0, 9.0);
}
