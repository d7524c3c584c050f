/*
 * Draws a large display case model and the item it holds. Nothing is drawn unless the player's
 * eyes are within 32 blocks of the case and a quarter-block line walk from the eye block reaches
 * the case without entering a solid collision box. The case's yaw is read from the block state
 * through the case block's rotation helper. That yaw is applied, negated, to both the model and
 * the item, so they turn together. The model is built once in the constructor and drawn in three
 * passes: the glass with its own texture, then the base and the top with a shared base texture.
 * Glint items are relit from world light.
 */
package bond.thematic.mod.block.entity.renderer;

import bond.thematic.mod.block.decoration.BlockLargeDisplayCase;
import bond.thematic.mod.block.entity.BlockEntityLargeDisplayStand;
import bond.thematic.mod.block.entity.model.LargeDisplayStandModel;
import bond.thematic.mod.entity.ThematicClientEntities;

import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4696;
import net.minecraft.class_5599;
import net.minecraft.class_5614;
import net.minecraft.class_630;
import net.minecraft.class_765;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_827;
import net.minecraft.class_918;

public class LargeDisplayStandRenderer implements class_827<BlockEntityLargeDisplayStand> {
    private static final double RENDER_DISTANCE = 32.0D;
    /**
     * Squared so it can be compared with a squared eye distance; 32 gives 1024.
     */
    private static final double RENDER_DISTANCE_SQ = RENDER_DISTANCE * RENDER_DISTANCE;
    /**
     * A uniform model scale; the model step negates its Y and Z parts.
     */
    private static final float SCALE = 1.0f;

    /**
     * Texture locations in the mod's namespace: one for the glass pass and one shared by the base
     * and top passes.
     */
    private static final class_2960 GLASS_TEXTURE = new class_2960("thematic", "textures/entity/display_case_glass.png");
    private static final class_2960 BASE_TEXTURE = new class_2960("thematic", "textures/entity/display_case_base.png");

    private final class_310 client;
    private final LargeDisplayStandModel largeDisplayStandModel;

    public LargeDisplayStandRenderer(class_5614.class_5615 ctx) {
        this.client = class_310.method_1551();

        class_5599 entityModelLoader = ctx.method_32142();
        // The model part is looked up by the LARGE_DISPLAY_STAND layer, so that layer must be
        // registered before this renderer is created.
        class_630 largeDisplayStandModelPart = entityModelLoader.method_32072(ThematicClientEntities.LARGE_DISPLAY_STAND);
        this.largeDisplayStandModel = new LargeDisplayStandModel(largeDisplayStandModelPart);
    }

    /**
     * A state is see-through when it is air, in the translucent layer or either cutout layer, or
     * not opaque; the line test never stops on such states.
     */
    private boolean isTransparentBlock(class_2680 state) {
        if (state.method_26215()) {
            return true;
        }

        class_1921 layer = class_4696.method_23679(state);
        if (layer == class_1921.method_23583() ||
                layer == class_1921.method_23581() ||
                layer == class_1921.method_23579()) {
            return true;
        }

        return !state.method_26225();
    }

    // Steps along the line between both block centres and fails on the first solid collision box it enters.
    private boolean canSeeThrough(class_2338 from, class_2338 to) {
        // With no client world, the case is treated as hidden.
        if (client.field_1687 == null) return false;

        class_243 start = class_243.method_24953(from);
        class_243 end = class_243.method_24953(to);
        // A unit direction, so each step covers exactly a quarter block of the distance.
        class_243 direction = end.method_1020(start).method_1029();

        double distance = start.method_1022(end);

        // Example: a target 2 blocks east and 2 blocks up is about 2.83 away, so samples fall at
        // travelled 0 to 2.75, which is twelve in all.
        double stepSize = 0.25;
        class_243 current = start;
        double traveled = 0;

        while (traveled < distance) {
            class_2338 pos = class_2338.method_49638(current);

            // The case's own block is skipped so that its glass or frame cannot hide it.
            if (pos.equals(to)) {
                current = current.method_1019(direction.method_1021(stepSize));
                traveled += stepSize;
                continue;
            }

            class_2680 state = client.field_1687.method_8320(pos);

            if (!state.method_26215() && !isTransparentBlock(state)) {
                class_265 shape = state.method_26220(client.field_1687, pos);

                if (!shape.method_1110()) {
                    // The sample is made block-local because collision boxes are relative to the
                    // block's origin.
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
     * The case model is drawn whenever both visibility checks pass, even with an empty stack; the
     * item is drawn after it, only when one is present.
     */
    @Override
    public void method_3569(BlockEntityLargeDisplayStand entity, float tickDelta, class_4587 matrices,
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

        class_2680 blockState = entity.method_11010();
        float yaw = BlockLargeDisplayCase.getRotationDegrees(blockState);

        renderLargeDisplayCaseModel(matrices, vertexConsumers, light, overlay, yaw);

        class_1799 stack = entity.getDisplayedItem();

        if (!stack.method_7960()) {
            int finalLight = light;

            // Only glint items get the recomputed light; every other item keeps the light supplied
            // by the renderer.
            if (stack.method_7909().method_7886(stack)) {
                finalLight = calculateDynamicLight(entity, pos);
            }

            renderDisplayedItem(stack, matrices, vertexConsumers, finalLight, overlay, yaw, entity.method_10997());
        }
    }

    private void renderLargeDisplayCaseModel(class_4587 matrices, class_4597 vertexConsumers,
                                             int light, int overlay, float yaw) {
        matrices.method_22903();
        // The origin moves to the bottom centre of the block so the yaw turns the case about its
        // vertical middle axis.
        matrices.method_46416(0.5f, 0f, 0.5f);

        matrices.method_22907(class_7833.field_40716.rotationDegrees(-yaw));

        float scale = SCALE;
        // Negative Y and Z mirror the model-space axes; with SCALE at 1 the size itself is
        // unchanged.
        matrices.method_22905(scale, -scale, -scale);

        // Each of the three passes fetches its buffer from the shared vertex consumer provider,
        // and all three run under the same transform.
        class_4588 glassVertices = vertexConsumers.getBuffer(class_1921.method_23580(GLASS_TEXTURE));
        largeDisplayStandModel.renderGlass(matrices, glassVertices, light, overlay, 1.0F, 1.0F, 1.0F, 1.0F);

        class_4588 baseVertices = vertexConsumers.getBuffer(class_1921.method_23578(BASE_TEXTURE));
        largeDisplayStandModel.renderBase(matrices, baseVertices, light, overlay, 1.0F, 1.0F, 1.0F, 1.0F);

        class_4588 topVertices = vertexConsumers.getBuffer(class_1921.method_23578(BASE_TEXTURE));
        largeDisplayStandModel.renderTop(matrices, topVertices, light, overlay, 1.0F, 1.0F, 1.0F, 1.0F);

        matrices.method_22909();
    }

    /**
     * Runs in its own push/pop. The item is centred on the block 1.054 up, turned by the same
     * negated yaw as the case, and scaled 2.4 times.
     */
    private void renderDisplayedItem(class_1799 stack, class_4587 matrices,
                                     class_4597 vertexConsumers,
                                     int light, int overlay, float yaw, class_1937 world) {
        class_918 itemRenderer = client.method_1480();

        matrices.method_22903();

        matrices.method_46416(0.5f, 1.054F, 0.5f);
        matrices.method_22907(class_7833.field_40716.rotationDegrees(-yaw));

        matrices.method_22905(2.4F, 2.4F, 2.4F);

        itemRenderer.method_23178(stack, class_811.field_4319, light, overlay, matrices, vertexConsumers, world, 0);
        matrices.method_22909();
    }

    /**
     * Packs the world's block and sky light at the case position. Example: block light 3 and sky
     * light 12 give block light 10 packed with sky light 12.
     */
    private int calculateDynamicLight(BlockEntityLargeDisplayStand entity, class_2338 pos) {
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

    private boolean shouldRenderThroughWalls() {
        // This is fixed to false, so the line-of-sight test always applies.
        return false;
    }
}
