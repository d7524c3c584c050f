/*
 * A decoration block that holds one to four glasses in a single space. Using its own item on it
 * adds a glass to the existing state instead of placing a new block, and the glass count then
 * picks the outline shape. It can also sit in water: the waterlogged flag is read from the fluid
 * at placement time, reported back as still water, and refreshed with a water tick on every
 * neighbour update. Facing is fixed once, when the first glass is placed.
 */
package bond.thematic.mod.block.decoration;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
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
import net.minecraft.class_2758;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BlockStackableWineGlasses extends class_2248 implements class_3737 {

    /**
     * Upper bound on the glass count, enforced both by the replace check and by the increment at
     * placement.
     */
    public static final int MAX_STACKABLES = 4;
    public static final class_2758 STACKABLES = class_2741.field_12543;
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    /**
     * Boxes are in sixteenths of a block, so one glass is a 4-by-4 square centred at 8,8 and 7
     * high; three and four glasses use identical bounds.
     */
    protected static final class_265 ONE_STACKABLE_SHAPE = class_2248.method_9541(6, 0, 6, 10, 7, 10);
    protected static final class_265 TWO_STACKABLES_SHAPE = class_2248.method_9541(3, 0, 3, 13, 7, 13);
    protected static final class_265 THREE_STACKABLES_SHAPE = class_2248.method_9541(2, 0, 2, 14, 7, 14);
    protected static final class_265 FOUR_STACKABLES_SHAPE = class_2248.method_9541(2, 0, 2, 14, 7, 14);

    public BlockStackableWineGlasses(class_4970.class_2251 settings) {
        super(settings);
        // A fresh block starts with one glass and dry; facing keeps the property default until
        // placement sets it.
        this.method_9590(
                this.method_9564()
                        .method_11657(STACKABLES, 1).method_11657(WATERLOGGED, false)
        );
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // All three properties must be registered here, or reading or setting them on a state of
        // this block would fail.
        builder.method_11667(FACING, WATERLOGGED, STACKABLES);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 newState, class_1936 world,
                                                class_2338 pos, class_2338 posFrom) {
        // While waterlogged, schedules a water tick at water's own tick rate so nearby water keeps
        // flowing around the glasses.
        if (state.method_11654(WATERLOGGED)) {
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }
        return super.method_9559(state, direction, newState, world, pos, posFrom);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // If the replace check allowed the held item to merge, the state already at the target is
        // this block and only its count changes.
        final var blockState = ctx.method_8045().method_8320(ctx.method_8037());
        if (blockState.method_27852(this)) {
            // Keeps facing and waterlogging, e.g. 2 glasses becomes 3; the min keeps the result at
            // 4 even if called at the cap.
            return blockState.method_11657(STACKABLES, Math.min(MAX_STACKABLES, blockState.method_11654(STACKABLES) + 1));
        } else {
            class_3610 fluidState = ctx.method_8045().method_8316(ctx.method_8037());
            // The fluid type is compared by identity with the water constant, so any other fluid
            // leaves the glasses dry.
            boolean waterlogged = fluidState.method_15772() == class_3612.field_15910;
            // two clockwise turns: the glasses face away from the player
            return super.method_9605(ctx).method_11657(WATERLOGGED, waterlogged).method_11657(FACING, ctx.method_8042().method_10170().method_10170());
        }
    }

    @Override
    public void method_9568(class_1799 itemStack, @Nullable class_1922 blockView, List<class_2561> list, class_1836 tooltipContext) {
        list.add(class_2561.method_43471("block.thematic.stackable.tooltip").method_27695(class_124.field_1056, class_124.field_1080));
    }

    @Override
    public boolean method_9616(class_2680 state, class_1750 context) {
        // Because && binds before ||, the held item merges only when method_8046 is false, it is
        // this block's item and fewer than 4 glasses stand here; otherwise the parent's answer
        // decides on its own.
        return !context.method_8046() && context.method_8041().method_31574(this.method_8389()) && state.method_11654(STACKABLES) < MAX_STACKABLES || super.method_9616(state, context);
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
      // Waterlogged states report non-falling still water so the block renders and behaves as
      // submerged.
      return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }
    
    @Override
    public class_265 method_9530(class_2680 pState, class_1922 pLevel, class_2338 pPos, class_3726 pContext) {
        // Any count other than 2, 3 or 4, including 1, falls to the single-glass shape.
        return switch (pState.method_11654(STACKABLES).intValue()) {
            case 2 -> TWO_STACKABLES_SHAPE;
            case 3 -> THREE_STACKABLES_SHAPE;
            case 4 -> FOUR_STACKABLES_SHAPE;
            default -> ONE_STACKABLE_SHAPE;
        };
    }
}
