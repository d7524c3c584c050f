/*
 * Draws a floating status label above a locked crate block. The block entity supplies the text.
 * The colour comes from the block state's LOCKED flag and, while the crate is locked, from the
 * entity's hacking flag. The label is turned to the crate's horizontal facing and drawn at a fixed
 * light level.
 */
package bond.thematic.mod.block.entity.renderer;

import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.mod.block.decoration.BlockLockedCrate;
import bond.thematic.mod.block.entity.BlockEntityLockedCrate;

import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_827;

public class LockedCrateRenderer implements class_827<BlockEntityLockedCrate> {
    /**
     * Plain RGB colours: red while locked, orange while hacking and green once unlocked.
     */
    private static final int COLOR_LOCKED = 0xFF0000;
    private static final int COLOR_HACKING = 0xFFAA00;
    private static final int COLOR_UNLOCKED = 0x00FF00;

    public LockedCrateRenderer(class_5614.class_5615 ctx) {
    }

    @Override
    public void method_3569(BlockEntityLockedCrate blockEntity, float tickDelta, class_4587 poseStack,
                       class_4597 bufferSource, int packedLight, int packedOverlay) {
        class_2680 state = blockEntity.method_10997().method_8320(blockEntity.method_11016());

        // Returns early when the block at this position is not the locked crate, so the FACING and
        // LOCKED reads below are only made on a state that is expected to carry them.
        if (state.method_26204() != BlockRegistry.LOCKED_CRATE) {
            return;
        }

        poseStack.method_22903();
        // The origin moves to the block centre, 1.17 up, before the rotation, so the label turns
        // about the crate's middle.
        poseStack.method_22904(0.5D, 1.17, 0.5D);

        class_2350 facing = state.method_11654(BlockLockedCrate.FACING);
        // Each horizontal index step is a 90-degree yaw turn, negated; the 0.2 and 0.37 offset
        // after it is applied in the turned frame, so the label keeps its place relative to the
        // facing.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(-facing.method_10161() * 90.0F));

        poseStack.method_22904(0.2D, 0, 0.37D);
        // A tiny scale maps text pixels into block units, and the negative Y flips the text so it
        // reads upright.
        poseStack.method_22905(0.008F, -0.008F, 0.008F);

        renderText(blockEntity, state, poseStack, bufferSource);

        poseStack.method_22909();
    }

    private void renderText(BlockEntityLockedCrate blockEntity, class_2680 state,
                            class_4587 poseStack, class_4597 bufferSource) {
        String displayText = blockEntity.getDisplayText();
        class_327 textRenderer = class_310.method_1551().field_1772;

        class_2561 statusText = class_2561.method_43470(displayText)
                .method_27694(style -> style.method_36139(getTextColor(blockEntity, state)));

        // Centres the label on the origin. Example: text 40 pixels wide starts at x = −20.
        int xOffset = -textRenderer.method_1727(displayText) / 2;

        // Drawn without a shadow, with background 0 and a fixed packed light instead of the
        // crate's own light. The style colour replaces the white base colour.
        textRenderer.method_30882(statusText, xOffset, 0f, 0xFFFFFF, false,
                poseStack.method_23760().method_23761(), bufferSource,
                class_327.class_6415.field_33993, 0, 15728880);
    }

    private int getTextColor(BlockEntityLockedCrate blockEntity, class_2680 state) {
        // An unlocked crate is always green, whatever its hacking flag says.
        if (!state.method_11654(BlockLockedCrate.LOCKED)) {
            return COLOR_UNLOCKED;
        }
        return blockEntity.isHacking() ? COLOR_HACKING : COLOR_LOCKED;
    }
}
