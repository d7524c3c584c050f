/*
 * Crate states carry FACING and LOCKED, and a crate starts locked. The BlockEntityLockedCrate
 * ticks on both client and server through the shared ticker. On the server, use branches on
 * LOCKED: a locked crate starts the hack or reports the time left, and an unlocked one opens the
 * crate's screen. Nothing in this class clears LOCKED. Removing the block drops the contents, and
 * comparators read how full the crate is.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.mod.block.entity.BlockEntityLockedCrate;
import bond.thematic.mod.block.entity.ThematicBlockEntities;

import javax.annotation.Nullable;

import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

/**
 * A loot crate that starts locked. Using a locked crate starts the five-minute hack of its block
 * entity (or reports the time left); once LOCKED is cleared it opens like a chest.
 */
public class BlockLockedCrate extends class_2237 {
    public static final class_2753 FACING = class_2741.field_12481;
    /**
     * A custom property; its default of true means every newly placed crate starts locked.
     */
    public static final class_2746 LOCKED = class_2746.method_11825("locked");

    public BlockLockedCrate(class_4970.class_2251 settings) {
        super(settings);
        // The default state faces north and is locked; placement overrides only the facing.
        method_9590(field_10647.method_11664().method_11657(FACING, class_2350.field_11043).method_11657(LOCKED, true));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, LOCKED);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // The front faces the placer, since the horizontal facing is turned twice; LOCKED keeps
        // its default of true.
        return method_9564().method_11657(FACING, context.method_8042().method_10170().method_10170());
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // Needed because the parent block-with-entity class renders as invisible by default; this
        // draws the normal block model.
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new BlockEntityLockedCrate(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Unlike the suit bench, the ticker is returned on both sides; method_31618 yields null
        // when the block entity type doesn't match.
        return method_31618(type, ThematicBlockEntities.LOCKED_CRATE, BlockEntityLockedCrate::tick);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Clients and the off hand only succeed, so one click never starts the hack or reports the
        // time twice.
        if (world.field_9236 || hand != class_1268.field_5808) {
            return class_1269.field_5812;
        }
        if (!(world.method_8321(pos) instanceof BlockEntityLockedCrate crate)) {
            // With no crate block entity at the position, use passes to other handlers.
            return class_1269.field_5811;
        }

        if (state.method_11654(LOCKED)) {
            // A second use during the hack doesn't restart it; it only shows the remaining time.
            if (!crate.isHacking()) {
                crate.startHacking();
                world.method_8396(null, pos, class_3417.field_14982, class_3419.field_15245, 1.0F, 0.8F);
                // The true flag shows the message above the hotbar instead of in chat.
                player.method_7353(class_2561.method_43471("block.thematic.locked_crate.hacking_started"), true);
            } else {
                player.method_7353(class_2561.method_43469("block.thematic.locked_crate.time_left", crate.getFormattedTimeLeft()), true);
            }
            return class_1269.field_5812;
        }

        // The crate checks the unlock and the reach itself.
        if (crate.method_5443(player)) {
            // The crate acts as its own screen factory.
            player.method_17355(crate);
        }
        return class_1269.field_5812;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Unlocking only changes LOCKED, so the contents stay; they drop when the crate is removed.
        if (state.method_26204() != newState.method_26204()) {
            if (world.method_8321(pos) instanceof BlockEntityLockedCrate crate) {
                // Every stack held in the crate drops at its position.
                class_1264.method_5451(world, pos, crate);
                world.method_8455(pos, this);
            }
            super.method_9536(state, world, pos, newState, moved);
        }
    }

    @Override
    public boolean method_9498(class_2680 state) {
        // Comparator output is computed from the crate's inventory; method_7608 gives 0 for a
        // block entity that isn't an inventory.
        return true;
    }

    @Override
    public int method_9572(class_2680 state, class_1937 world, class_2338 pos) {
        return class_1703.method_7608(world.method_8321(pos));
    }
}
