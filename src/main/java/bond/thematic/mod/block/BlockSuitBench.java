package bond.thematic.mod.block;

import bond.thematic.mod.block.decoration.BlockCounter;
import bond.thematic.mod.block.entity.BlockEntitySuitBench;
import bond.thematic.mod.block.entity.ThematicBlockEntities;
import bond.thematic.mod.screen.handler.SuitBenchScreenHandler;

import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * The suit bench: a counter whose doors are driven by the players looking into its
 * BlockEntitySuitBench rather than by clicks. Using it opens the bench screen.
 */
public class BlockSuitBench extends BlockCounter implements class_2343 {
    public BlockSuitBench(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // Drawn by its animated block-entity renderer, not a block model.
        return class_2464.field_11455;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new BlockEntitySuitBench(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Only the server recounts viewers; clients see OPEN through the block state.
        return world.field_9236 ? null : checkType(type, ThematicBlockEntities.SUIT_BENCH_ENTITY, (w, pos, s, bench) -> bench.tick());
    }

    /**
     * Hands back the ticker only when the block entity being ticked is of the expected type. The
     * types are compared by identity, so the unchecked cast only happens when they are the same.
     * Any other type gets no ticker.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    private static <E extends class_2586, A extends class_2586> class_5558<A> checkType(class_2591<A> givenType, class_2591<E> expectedType, class_5558<? super E> ticker) {
        return expectedType == givenType ? (class_5558<A>) ticker : null;
    }

    /**
     * This replaces the counter's door toggle, because the bench's doors follow its viewers. The
     * server opens the screen, and both sides report success so the click is consumed.
     */
    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (!world.field_9236 && world.method_8321(pos) instanceof BlockEntitySuitBench bench) {
            player.method_17355(bench);
        }
        return class_1269.field_5812;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // This runs only when the block itself is replaced. A state change such as OPEN flipping
        // keeps the inventory in place.
        if (state.method_26204() != newState.method_26204()) {
            if (world.method_8321(pos) instanceof BlockEntitySuitBench bench) {
                // The selection slot only previews the chosen suit, so it is emptied, not dropped.
                bench.method_5447(SuitBenchScreenHandler.SELECTION_SLOT, class_1799.field_8037);
                // The contents are dropped before the super call, while the block entity is still
                // in the world.
                class_1264.method_5451(world, pos, bench);
                // Neighbouring comparators are told that the inventory is gone.
                world.method_8455(pos, this);
            }
            super.method_9536(state, world, pos, newState, moved);
        }
    }
}
