/*
 * Stackable lamp post that picks one of four model shapes from its vertical neighbours. Both
 * placement and every neighbour update run determineShape, which checks only the blocks directly
 * above and below for other lamp posts. The shape is purely visual, since the outline is always
 * the same centred column. Waterlogging uses the same tick-scheduling and still-water pattern as
 * the other decoration blocks.
 */
package bond.thematic.mod.block.decoration;

import java.util.List;

import net.minecraft.class_124;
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
import net.minecraft.class_2754;
import net.minecraft.class_3542;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BlockLampPost extends class_2248 implements class_3737 {
    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    /**
     * The stored values of this property are LampShape's string forms, such as lamp_top.
     */
    public static final class_2754<LampShape> SHAPE = class_2754.method_11850("shape", LampShape.class);
    /**
     * An 8 by 16 by 8 column centred on the block, used for every SHAPE value.
     */
    private static final class_265 DEFAULT = method_9541(4.0D, 0.0D, 4.0D, 12.0D, 16.0D, 12.0D);

    public BlockLampPost(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(SHAPE, LampShape.DEFAULT).method_11657(WATERLOGGED, false));
    }

    /**
     * Adds one translated line under the item name, with two formatting codes applied.
     */
    @Override
    public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) {
        tooltip.add(class_2561.method_43471("block.thematic.wood_panel.tooltip").method_27695(class_124.field_1056, class_124.field_1080));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(SHAPE, WATERLOGGED);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        if (state.method_11654(WATERLOGGED))
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_1937 world = ctx.method_8045();
        class_2338 pos = ctx.method_8037();
        // The DEFAULT set here is replaced straight away by determineShape, which reads the world
        // at the target position before the block exists there.
        class_2680 retval = this.method_9564().method_11657(SHAPE, LampShape.DEFAULT);
        retval = this.determineShape(world, pos, retval).method_11657(WATERLOGGED, ctx.method_8045().method_8316(ctx.method_8037()).method_39360(class_3612.field_15910));
        return retval;
    }

    /**
     * Any BlockLampPost or subclass counts as a post. A post with another below but none above is
     * the top of a stack and becomes TOP. With posts on both sides it becomes MIDDLE, and with
     * neither it becomes DEFAULT.
     */
    private class_2680 determineShape(class_1937 world, class_2338 pos, class_2680 state) {
        boolean isPostAbove = world.method_8320(pos.method_10084()).method_26204() instanceof BlockLampPost;
        boolean isPostBelow = world.method_8320(pos.method_10074()).method_26204() instanceof BlockLampPost;
        if (!isPostAbove && !isPostBelow) {
            return state.method_11657(SHAPE, LampShape.DEFAULT);
        } else if (!isPostAbove && isPostBelow) {
            return state.method_11657(SHAPE, LampShape.TOP);
        } else if (isPostAbove && !isPostBelow) {
            return state.method_11657(SHAPE, LampShape.BOTTOM);
        } else if (isPostAbove && isPostBelow) {
            return state.method_11657(SHAPE, LampShape.MIDDLE);
        } else {
            return state.method_11657(SHAPE, LampShape.DEFAULT);
        }
    }

    /**
     * Runs after the parent on any neighbour change, so adding or breaking a post reshapes the
     * posts touching it. determineShape changes only SHAPE, so WATERLOGGED carries over from the
     * given state. Flag 3 notifies neighbours and sends the change to clients.
     */
    @Override
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 block, class_2338 fromPos, boolean notify) {
        super.method_9612(state, world, pos, block, fromPos, notify);
        class_2680 finalState = this.determineShape(world, pos, state);
        world.method_8652(pos, finalState.method_11657(SHAPE, finalState.method_11654(SHAPE)), 3);
    }

    /**
     * The outline ignores SHAPE, so a MIDDLE post and a lone DEFAULT post have the same hitbox.
     */
    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return DEFAULT;
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    /**
     * Each constant's string is its stored state value and must match the names used wherever the
     * state is saved or looked up.
     */
    public enum LampShape implements class_3542 {
        DEFAULT("lamp_default"), BOTTOM("lamp_bottom"), MIDDLE("lamp_middle"), TOP("lamp_top");
        private final String name;

        LampShape(String name) {
            this.name = name;
        }

        public String method_15434() {
            return name;
        }

        public String toString() {
            return name;
        }
    }
}
