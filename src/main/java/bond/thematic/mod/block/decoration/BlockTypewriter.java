/*
 * Defines a decorative block whose HAS_PAPER flag flips each time the server handles a use, with
 * FACING and WATERLOGGED chosen at placement. The server path stores the toggled state and plays a
 * sound whose pitch reflects the new flag, while the client returns early. Waterlogging works as
 * in the sibling blocks: placement records it, neighbor updates schedule water ticks, and the
 * fluid query reads the flag.
 */
package bond.thematic.mod.block.decoration;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2769;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BlockTypewriter extends class_2248 implements class_3737 {

    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    /**
     * HAS_PAPER is created here under the name has_paper instead of being taken from class_2741.
     * Like the shared properties, it has to be listed in method_9515.
     */
    public static final class_2746 HAS_PAPER = class_2746.method_11825("has_paper");

    /**
     * A single box from 1 to 15 on both horizontal axes and 0 to 6 high. Because it is the same
     * under a quarter turn, method_9530 returns it for every FACING.
     */
    private static final class_265 SHAPE_N = class_2248.method_9541(1.0, 0.0, 1.0, 15.0, 6.0, 15.0);

    public BlockTypewriter(class_4970.class_2251 settings) {
        super(settings);

        // The default state sets only WATERLOGGED and HAS_PAPER. FACING is left as the base
        // default has it, and method_9605 assigns it on placement.
        method_9590(method_9564().method_11657(WATERLOGGED, false)
                .method_11657(HAS_PAPER, false));
    }

    public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) {
        tooltip.add(class_2561.method_43471("block.thematic.typewriter.tooltip").method_27695(new class_124[]{class_124.field_1056, class_124.field_1080}));
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{FACING, WATERLOGGED, HAS_PAPER});
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // The client returns field_5812 at once, so only the server changes the state and plays
        // the sound.
        if (world.field_9236) return class_1269.field_5812;

        // method_28493 flips HAS_PAPER, and the result is stored with flag 3.
        class_2680 newState = state.method_28493(HAS_PAPER);
        world.method_8652(pos, newState, 3);
        // Pitch follows the new value: inserting paper gives 1.0 and removing it gives 0.8.
        float pitch = newState.method_11654(HAS_PAPER) ? 1.0f : 0.8f;
        world.method_8396(null, pos, class_3417.field_14667, class_3419.field_15245, 0.5f, pitch);

        return class_1269.field_21466;
    }

    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        if (state.method_11654(WATERLOGGED)) {
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }

        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Nullable
    public class_2680 method_9605(class_1750 context) {
        // Placement sets FACING from the player's direction with method_10170 applied twice, takes
        // WATERLOGGED from the fluid at the position, and always starts with HAS_PAPER false.
        return method_9564().method_11657(FACING, context.method_8042().method_10170().method_10170()).method_11657(WATERLOGGED, context.method_8045().method_8316(context.method_8037()).method_39360(class_3612.field_15910)).method_11657(HAS_PAPER, false);
    }


    public class_3610 method_9545(class_2680 state) {
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE_N;
    }
}
