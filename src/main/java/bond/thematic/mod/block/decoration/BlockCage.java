/*
 * Defines a waterloggable cage block on class_2373 with a FACING property that is set at placement
 * but never read in this class. Waterlogging works as in the cabinet: it is stored at placement,
 * reported as still field_15910 by method_9545, and kept ticking by a fluid tick scheduled on each
 * neighbour update. Two methods give fixed answers: method_9575 returns 1.0F and method_9522
 * returns false.
 */
package bond.thematic.mod.block.decoration;

import javax.annotation.Nullable;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2373;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3737;
import net.minecraft.class_4970;

public class BlockCage extends class_2373 implements class_3737 {
    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    public static final class_2753 FACING = class_2741.field_12481;

    public BlockCage(class_4970.class_2251 settings) {
        super(settings);
        // The default state is dry and faces field_11043; placement replaces both values.
        this.method_9590(this.method_9564()
                .method_11657(WATERLOGGED, false)
                .method_11657(FACING, class_2350.field_11043)
        );
    }
    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(WATERLOGGED, FACING);
    }

    /**
     * Gives 1.0F for every state and position; world and pos are not read.
     */
    public float method_9575(class_2680 state, class_1922 world, class_2338 pos) {
        return 1.0F;
    }
    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        if (state.method_11654(WATERLOGGED)) {
            // Schedules a field_15910 tick, after that fluid's own delay, whenever a waterlogged
            // cage gets a neighbour update.
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }
    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // Two clockwise turns make the block face the placing player.
        return this.method_9564()
                .method_11657(FACING, context.method_8042().method_10170().method_10170())
                .method_11657(WATERLOGGED, context.method_8045().method_8316(context.method_8037()).method_39360(class_3612.field_15910));
    }
    @Override
    public class_3610 method_9545(class_2680 state) {
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }
    @Override
    public boolean method_9522(class_2680 state, class_2680 stateFrom, class_2350 direction) {
        // Returns false for every neighbouring state and direction, so this class never reports a
        // side as hidden, whatever the superclass would answer.
        return false;
    }
}
