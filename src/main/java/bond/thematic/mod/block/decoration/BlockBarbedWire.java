/*
 * Adds a connecting block built on class_2310 with four side properties and field_10900, which is
 * handled like WATERLOGGED. A side links when the neighbour is also barbed wire or reports true
 * from method_26206 for its facing side. Links are computed at placement and refreshed one side at
 * a time as horizontal neighbours change. Every entity inside is slowed, and living ones also take
 * damage. Collision comes from the inherited field_10906 array, chosen by the current state.
 */
package bond.thematic.mod.block.decoration;

import javax.annotation.Nullable;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2310;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

@SuppressWarnings("deprecation")
public class BlockBarbedWire extends class_2310 {

    public BlockBarbedWire(class_4970.class_2251 settings) {
        super(1.0F, 1.0F, 1.0F, 1.0F, 1.0F, settings);
        // All four connection properties and field_10900 start false. Placement then sets them.
        this.method_9590(this.method_9564()
                .method_11657(field_10905, false)
                .method_11657(field_10907, false)
                .method_11657(field_10904, false)
                .method_11657(field_10903, false)
                .method_11657(field_10900, false)
        );
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_10905, field_10907, field_10904, field_10903, field_10900);
    }

    @Override
    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        if (entity instanceof class_1309 livingEntity) {
            // Living entities take 1.0 damage from the method_48826 source on each call while they
            // are inside the block.
            livingEntity.method_5643(world.method_48963().method_48826(), 1.0F);
        }
        // The 0.75 slowdown on all three axes applies to every entity type, not only living ones.
        entity.method_5844(state, new class_243(0.75D, 0.75D, 0.75D));
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // When field_10900 is set, water gets a tick at its own delay, the same as in the other
        // waterloggable blocks.
        if (state.method_11654(field_10900)) {
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }
        // For a horizontal direction, only that side's property from field_10902 is recomputed.
        // The neighbour is asked about its face pointing back, method_10153. Vertical changes go
        // to the inherited handling.
        return direction.method_10166().method_10179()
                ? state.method_11657(field_10902.get(direction), Boolean.valueOf(canConnect(neighborState, neighborState.method_26206(world, neighborPos, direction.method_10153()), direction.method_10153())))
                : super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    @Nullable
    public class_2680 method_9605(class_1750 context) {
        class_1922 world = context.method_8045();
        class_2338 pos = context.method_8037();
        // field_10900 is set below only when this fluid is exactly class_3612.field_15910.
        class_3610 fluidState = world.method_8316(pos);
        class_2338 northPos = pos.method_10095();
        class_2338 eastPos = pos.method_10078();
        class_2338 southPos = pos.method_10072();
        class_2338 westPos = pos.method_10067();
        class_2680 northState = world.method_8320(northPos);
        class_2680 eastState = world.method_8320(eastPos);
        class_2680 southState = world.method_8320(southPos);
        class_2680 westState = world.method_8320(westPos);
        return this.method_9564()
                .method_11657(field_10905, this.canConnect(northState, northState.method_26206(world, northPos, class_2350.field_11035), class_2350.field_11035))
                .method_11657(field_10907, this.canConnect(eastState, eastState.method_26206(world, eastPos, class_2350.field_11039), class_2350.field_11039))
                .method_11657(field_10904, this.canConnect(southState, southState.method_26206(world, southPos, class_2350.field_11043), class_2350.field_11043))
                .method_11657(field_10903, this.canConnect(westState, westState.method_26206(world, westPos, class_2350.field_11034), class_2350.field_11034))
                .method_11657(field_10900, fluidState.method_15772() == class_3612.field_15910);
    }

    /**
     * dir is not consulted. Other barbed wire always links, and any other block links only when
     * the side flag passed in is true.
     */
    public boolean canConnect(class_2680 state, boolean sideSolidFullSquare, class_2350 dir) {
        if (state.method_26204() instanceof BlockBarbedWire) {
            return true;
        }
        return sideSolidFullSquare;
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // method_9987 turns the state into an index into the inherited field_10906 shapes, so
        // collision follows the current connections.
        return field_10906[method_9987(state)];
    }
}
