/*
 * Defines a block that keeps a rotation of 0 to 15, set from the placer's yaw when it is placed,
 * and whose outline is one fixed column whatever the rotation. Each placed block gets its own
 * BlockEntityMannequin. Using the block on the server opens that entity's screen for the player.
 * Replacing it with a different block scatters the entity's contents at its position and updates
 * neighbours before the parent class handles the removal.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.mod.block.entity.BlockEntityMannequin;

import javax.annotation.Nullable;

import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/**
 * A two-block-tall mannequin that wears one thematic suit. It turns in sixteen steps like a
 * banner, and its renderer draws the model and the suit at that angle.
 */
public class BlockMannequin extends class_2237 {
    /**
     * Values 0 to 15 are the sixteen steps. getRotationDegrees and rotationFacing both rely on
     * this range.
     */
    public static final class_2758 ROTATION = class_2758.method_11867("rotation", 0, 15);

    /**
     * Measured in sixteenths of a block. It is a 10-by-10 column centred on x and z, running from
     * y 0 to 32, so it reaches into the block above.
     */
    private static final class_265 SHAPE = class_2248.method_9541(3, 0, 3, 13, 32, 13);

    public BlockMannequin(class_4970.class_2251 settings) {
        super(settings);
        // Every new state starts at rotation 0 until placement sets it.
        method_9590(field_10647.method_11664().method_11657(ROTATION, 0));
    }

    /**
     * Sixteenths of a full turn, so rotation 4 is 90 degrees.
     */
    public static float getRotationDegrees(class_2680 state) {
        // Example: 15 * 22.5 gives 337.5 degrees.
        return state.method_11654(ROTATION) * 22.5F;
    }

    /**
     * The player's yaw turned half around and rounded to the nearest of the sixteen steps, so the
     * mannequin faces whoever placed it.
     */
    static int rotationFacing(class_1750 context) {
        // The & 15 wraps both 16 and negative results back into 0 to 15. Example: yaw 175 gives
        // 355 * 16 / 360 = 15.78, plus 0.5 floors to 16, which wraps to 0. Yaw 90 gives 12.5,
        // which floors to 12 (270 degrees).
        return (int) Math.floor((180.0F + context.method_8044()) * 16.0F / 360.0F + 0.5F) & 15;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // The default state set in the constructor and the placement state can only carry ROTATION
        // once it is registered here.
        builder.method_11667(ROTATION);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        return method_9564().method_11657(ROTATION, rotationFacing(context));
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // The same box is returned for every rotation, so turning the mannequin never changes what
        // it collides with.
        return SHAPE;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new BlockEntityMannequin(pos, state);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // The client does nothing. Without a mannequin entity at this position, the use opens
        // nothing.
        if (!world.field_9236 && world.method_8321(pos) instanceof BlockEntityMannequin mannequin) {
            player.method_17355(mannequin);
        }
        // The same result is returned on both sides, even when no screen was opened.
        return class_1269.field_5812;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // A replacement by the same block, such as another rotation, skips all of this and keeps
        // the entity and its contents.
        if (state.method_26204() != newState.method_26204()) {
            if (world.method_8321(pos) instanceof BlockEntityMannequin mannequin) {
                // The contents are dropped first, and then comparators next to the block are told
                // it changed.
                class_1264.method_5451(world, pos, mannequin);
                world.method_8455(pos, this);
            }
            // The parent call comes only after the drop, so the contents are read while the entity
            // is still there.
            super.method_9536(state, world, pos, newState, moved);
        }
    }
}
