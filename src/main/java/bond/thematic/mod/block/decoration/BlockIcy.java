package bond.thematic.mod.block.decoration;

import javax.annotation.Nullable;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;

/**
 * A layer of ice left on the ground by freezing effects, built like snow layers: one to eight
 * layers of two pixels each, resting on a solid top face.
 */
public class BlockIcy extends class_2248 {
    private static final int MAX_LAYERS = 8;
    /**
     * The value runs from 1 to 8, so the block is never zero layers tall.
     */
    public static final class_2758 LAYERS = class_2758.method_11867("layers", 1, MAX_LAYERS);

    /**
     * Index i is i layers tall; index 0 is the empty shape used for the collision of one layer.
     */
    private static final class_265[] LAYERS_TO_SHAPE = new class_265[MAX_LAYERS + 1];

    static {
        // Each layer adds 2 pixels. Eight layers make 16 pixels, a full block.
        for (int i = 0; i <= MAX_LAYERS; i++) {
            LAYERS_TO_SHAPE[i] = class_2248.method_9541(0, 0, 0, 16, i * 2, 16);
        }
    }

    public BlockIcy(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(LAYERS, 1));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(LAYERS);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // The outline indexes the shape table with LAYERS directly, so it uses entries 1 to 8.
        return LAYERS_TO_SHAPE[state.method_11654(LAYERS)];
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // One layer lower than the outline, so entities sink slightly into the ice.
        return LAYERS_TO_SHAPE[state.method_11654(LAYERS) - 1];
    }

    @Override
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2338 below = pos.method_10074();
        class_2680 belowState = world.method_8320(below);
        // Ice may rest on more ice only if the block below is full, at 8 layers.
        if (belowState.method_27852(this)) {
            return belowState.method_11654(LAYERS) == MAX_LAYERS;
        }
        // Otherwise the block below must have a full solid top face.
        return belowState.method_26206(world, below, class_2350.field_11036);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // The ice breaks away once nothing holds it up.
        return !state.method_26184(world, pos) ? class_2246.field_10124.method_9564() : super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    public boolean method_9616(class_2680 state, class_1750 context) {
        int layers = state.method_11654(LAYERS);
        // Holding the ice item adds a layer while there is room. At 8 layers the only way past is
        // the single-layer rule below.
        if (context.method_8041().method_31574(method_8389()) && layers < MAX_LAYERS) {
            return true;
        }
        // A single thin layer gives way to any other block, as snow does.
        return layers == 1;
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2680 existing = context.method_8045().method_8320(context.method_8037());
        if (existing.method_27852(this)) {
            // This stacks onto the ice already in place, capped at 8; 3 layers become 4. A new
            // block starts at 1 layer.
            return existing.method_11657(LAYERS, Math.min(MAX_LAYERS, existing.method_11654(LAYERS) + 1));
        }
        return super.method_9605(context);
    }
}
