/*
 * Counter states hold FACING, OPEN and WATERLOGGED, each given a default in the constructor.
 * Placement turns the front toward the player and waterlogs the block when it is placed into
 * water. Use flips OPEN on the server and plays a door sound. The neighbor-update and fluid-state
 * overrides keep water flowing and reported while WATERLOGGED is true.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.mod.Thematic;

import javax.annotation.Nullable;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3737;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/**
 * Waterloggable counter with a horizontal facing and doors that open and close on use. The suit
 * bench builds on it, so FACING and OPEN are the shared vanilla properties its block entity reads.
 */
public class BlockCounter extends class_2248 implements class_3737 {
    /**
     * The vanilla horizontal facing property; BlockLockedCrate uses the same one.
     */
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 OPEN = class_2741.field_12537;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;

    public BlockCounter(class_4970.class_2251 settings) {
        super(settings);
        // The default state is closed, dry and facing north; placement overrides FACING and
        // WATERLOGGED.
        method_9590(field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(OPEN, false)
                .method_11657(WATERLOGGED, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Every property used in the constructor or in placement must be registered here, or
        // setting it fails.
        builder.method_11667(FACING, OPEN, WATERLOGGED);
    }

    /**
     * Rotating the player's horizontal facing clockwise twice gives its opposite: a player looking
     * north places a counter facing south.
     */
    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // The front faces the player who placed it.
        return method_9564()
                .method_11657(FACING, context.method_8042().method_10170().method_10170())
                .method_11657(WATERLOGGED, context.method_8045().method_8316(context.method_8037()).method_39360(class_3612.field_15910));
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // The client only reports success so the hand swings; the toggle itself happens on the
        // server.
        if (world.field_9236) {
            return class_1269.field_5812;
        }
        boolean open = !state.method_11654(OPEN);
        // Flag 3 both updates neighbors and sends the new state to clients, which is how they
        // learn the OPEN value.
        world.method_8652(pos, state.method_11657(OPEN, open), 3);
        // Opening and closing use different sounds, with a random pitch between 0.9 and 1.0.
        world.method_8396(null, pos, open ? class_3417.field_14703 : class_3417.field_19344, class_3419.field_15245, 0.5F, Thematic.random.nextFloat() * 0.1F + 0.9F);
        return class_1269.field_5812;
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // A scheduled water tick lets the water inside spread into neighbors as they change.
        if (state.method_11654(WATERLOGGED)) {
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        // Reports a still water source, so the block looks and acts filled while waterlogged.
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }
}
