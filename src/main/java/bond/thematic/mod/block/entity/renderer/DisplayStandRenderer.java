/*
 * Draws the item held by a display stand block entity, and hides it when the player's eyes are
 * more than 32 blocks from the stand's centre or when a quarter-block walk from the player's eye
 * block to the stand meets a solid collision box. The render entry point runs the distance test
 * first, then the line test, and then passes a non-empty stack to the drawing step. The drawing
 * step places the item by the block's horizontal facing and draws it at half size. Items with an
 * enchantment glint get light rebuilt from the world's block and sky light, with the block part
 * raised to at least 10. Other items keep the light passed in.
 */
package bond.thematic.mod.block.entity.renderer;

import bond.thematic.mod.block.entity.BlockEntityDisplayStand;

import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4696;
import net.minecraft.class_5614;
import net.minecraft.class_765;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_827;
import net.minecraft.class_918;

public class DisplayStandRenderer implements class_827<BlockEntityDisplayStand> {
    private static final double RENDER_DISTANCE = 32.0D;
    /**
     * Squared so the per-frame test can compare against a squared distance without taking a square
     * root; 32 gives 1024.
     */
    private static final double RENDER_DISTANCE_SQ = RENDER_DISTANCE * RENDER_DISTANCE;

    private final class_310 client;

    public DisplayStandRenderer(class_5614.class_5615 ctx) {
        // The context is not read; the client instance is cached once and later supplies the
        // world, the player and the item renderer.
        this.client = class_310.method_1551();
    }

    /**
     * A state counts as see-through when it is air, when it sits in the translucent layer or
     * either cutout layer, or when it is not opaque, so such blocks are skipped by the line test.
     */
    private boolean isTransparentBlock(class_2680 state) {
        if (state.method_26215()) {
            return true;
        }

        class_1921 layer = class_4696.method_23679(state);
        if (layer == class_1921.method_23583() || layer == class_1921.method_23581() || layer == class_1921.method_23579()) {
            return true;
        }

        return !state.method_26225();
    }

    // Steps along the line between both block centres and fails on the first solid collision box it enters.
    private boolean canSeeThrough(class_2338 from, class_2338 to) {
        // With no client world loaded, the stand counts as hidden.
        if (client.field_1687 == null) return false;

        class_243 start = class_243.method_24953(from);
        class_243 end = class_243.method_24953(to);
        // The direction is a unit vector, so each step below moves exactly a quarter block. When
        // both positions are equal the distance is 0, the loop never runs and the result is true.
        class_243 direction = end.method_1020(start).method_1029();

        double distance = start.method_1022(end);

        // Example: centres 3 blocks apart are sampled at travelled 0, 0.25, up to 2.75, which is
        // twelve samples.
        double stepSize = 0.25;
        class_243 current = start;
        double traveled = 0;

        while (traveled < distance) {
            class_2338 pos = class_2338.method_49638(current);

            // Samples inside the stand's own block are skipped so that its own shape cannot hide
            // it; the player's starting block is still tested.
            if (pos.equals(to)) {
                current = current.method_1019(direction.method_1021(stepSize));
                traveled += stepSize;
                continue;
            }

            class_2680 state = client.field_1687.method_8320(pos);

            if (!state.method_26215() && !isTransparentBlock(state)) {
                class_265 shape = state.method_26220(client.field_1687, pos);

                if (!shape.method_1110()) {
                    // Collision boxes are in block-local coordinates, so the sample is shifted by
                    // the block's origin before the containment test.
                    class_243 localCurrent = current.method_1023(pos.method_10263(), pos.method_10264(), pos.method_10260());

                    if (!shape.method_1090().isEmpty()) {
                        boolean blocked = shape.method_1090()
                                .stream()
                                .anyMatch(box -> box.method_1006(localCurrent));

                        if (blocked) {
                            return false;
                        }
                    }
                }
            }

            current = current.method_1019(direction.method_1021(stepSize));
            traveled += stepSize;
        }

        return true;
    }

    /**
     * The line starts from the block that holds the player's eyes, not from the exact eye point,
     * so both ends of the walk are block centres. The cheap squared-distance check runs before the
     * line walk.
     */
    @Override
    public void method_3569(BlockEntityDisplayStand entity, float tickDelta, class_4587 matrices,
                       class_4597 vertexConsumers, int light, int overlay) {
        if (entity == null || entity.method_10997() == null || client.field_1724 == null) return;

        class_2338 playerPos = class_2338.method_49638(client.field_1724.method_33571());
        class_2338 pos = entity.method_11016();

        class_243 playerEyes = client.field_1724.method_33571();
        class_243 standPos = class_243.method_24953(pos);

        if (playerEyes.method_1025(standPos) > RENDER_DISTANCE_SQ) {
            return;
        }

        if (!shouldRenderThroughWalls() && !canSeeThrough(playerPos, pos)) {
            return;
        }

        class_1799 stack = entity.getDisplayedItem();

        if (!stack.method_7960()) {
            int finalLight = light;

            // Only glint items get the recomputed light; every other item keeps the light supplied
            // by the renderer.
            if (stack.method_7909().method_7886(stack)) {
                finalLight = calculateDynamicLight(entity, pos);
            }

            renderDisplayedItem(stack, matrices, vertexConsumers, finalLight, overlay, entity);
        }
    }

    /**
     * Push and pop bracket the facing turn and the half scale so that neither leaks into later
     * drawing on the same matrix stack.
     */
    private void renderDisplayedItem(class_1799 stack, class_4587 matrices,
                                     class_4597 vertexConsumers,
                                     int light, int overlay, BlockEntityDisplayStand entity) {
        class_918 itemRenderer = client.method_1480();

        matrices.method_22903();

        class_2350 facing = entity.method_11010().method_11654(class_2741.field_12481);
        setupPosition(matrices, facing);

        // Scaling after the turn shrinks the item about the centre point that was already placed.
        matrices.method_22905(0.5F, 0.5F, 0.5F);

        itemRenderer.method_23178(stack, class_811.field_4319, light, overlay,
                matrices, vertexConsumers, entity.method_10997(), 0);

        matrices.method_22909();
    }

    private void setupPosition(class_4587 matrices, class_2350 facing) {
        // The origin moves to the block's horizontal centre, 0.27 up, so the rotation below turns
        // the item about the middle of the block. Three facings get yaw turns of 180, 90 and −90
        // degrees. Any other facing falls to the default and leaves the item unrotated.
        matrices.method_46416(0.5F, 0.27F, 0.5F);

        switch (facing) {
            case field_11035:
                matrices.method_22907(class_7833.field_40716.rotationDegrees(180));
                break;
            case field_11039:
                matrices.method_22907(class_7833.field_40716.rotationDegrees(90));
                break;
            case field_11034:
                matrices.method_22907(class_7833.field_40716.rotationDegrees(-90));
                break;
            default:
                break;
        }
    }

    /**
     * Packs the world's block and sky light at the stand position into one light value. Example:
     * block light 4 and sky light 15 become block light 10 packed with sky light 15.
     */
    private int calculateDynamicLight(BlockEntityDisplayStand entity, class_2338 pos) {
        class_1937 world = entity.method_10997();
        int blockLight = world.method_8314(class_1944.field_9282, pos);
        int skyLight = world.method_8314(class_1944.field_9284, pos);

        class_1799 stack = entity.getDisplayedItem();

        // If the stack is glowing, boost its block light coordinate
        if (stack.method_7909().method_7886(stack)) {
            blockLight = Math.max(blockLight, 10);
        }

        return class_765.method_23687(blockLight, skyLight);
    }

    /**
     * This is fixed to false, so the line-of-sight test always runs in the render method.
     */
    private boolean shouldRenderThroughWalls() {
        return false;
    }
}
