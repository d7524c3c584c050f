/*
 * Decorative lamp with a horizontal facing and waterlogging. Placement sets both from the player's
 * facing and from any water already in the space. Neighbour updates keep that water flowing, and
 * the fluid and outline hooks report still water and one fixed two-box shape.
 */
package bond.thematic.mod.block.decoration;

import javax.annotation.Nullable;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_247;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_4970;

public class BlockLamp extends class_2248 implements class_3737 {
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;

    /*
     *  The same shape is used for every facing.
     *  Placement turns the facing 180 degrees so that the model faces away from the player.
     */
    private static final class_265 SHAPE_N = class_259.method_1072(
            method_9541(3.75, 16, 3.75, 12.25, 32, 12.25), // Lamp Post Page
            method_9541(3.75, 0, 3.75, 12.25, 16, 12.25), // Base
            class_247.field_1366);


    public BlockLamp(class_4970.class_2251 settings) {
        super(settings);
        // The default state is dry; placement replaces WATERLOGGED with whether water is present.
        method_9590(method_9564().method_11657(WATERLOGGED, false));
    }

    /**
     * Both properties must be registered here, or the with/get calls on them in the other methods
     * fail at runtime.
     */
    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, WATERLOGGED);
    }

    /**
     * When waterlogged, a water tick is scheduled at water's own rate so the contained water can
     * spread to the neighbour that changed. The state itself is left to the parent.
     */
    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        if (state.method_11654(WATERLOGGED))
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // Turning the player's facing clockwise twice is a 180-degree turn, so a player looking
        // north stores FACING south.
        return method_9564().method_11657(FACING, context.method_8042().method_10170().method_10170()).method_11657(WATERLOGGED, context.method_8045().method_8316(context.method_8037()).method_39360(class_3612.field_15910));
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    /**
     * SHAPE_N serves every facing because both boxes are centred at 3.75–12.25 on x and z. The
     * outline spans y 0 to 32, two blocks tall.
     */
    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE_N;
    }
}
