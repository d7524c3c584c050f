/*
 * Registers a HUD callback that fills the screen with a translucent tint while the local player's
 * hulk smash ability is active, enabling blending for the draw and disabling it again afterward.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.util.AbilityUtils;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1657;
import net.minecraft.class_310;

public class ClientHulkSmash {
    /**
     * ARGB fill color whose alpha byte is 0x80, so the tint is about half transparent.
     */
    private static final int OVERLAY_COLOR = 0x80003200;

    public static void localEvents(HulkSmashAbility hulkSmashAbility) {

        HudRenderCallback.EVENT.register((context, tickDelta) -> {
            class_310 mc = class_310.method_1551();
            class_1657 player = mc.field_1724;

            if (player == null || !AbilityUtils.isActive(player, hulkSmashAbility.getId())) return;

            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();

            int width = mc.method_22683().method_4486();
            int height = mc.method_22683().method_4502();

            context.method_25294(0, 0, width, height, OVERLAY_COLOR);

            // The inner rectangle runs from a quarter to three quarters of each side; a 400 by 200
            // screen gives 100 to 300 across and 50 to 150 down.
            int vignetteWidth = width / 4;
            int vignetteHeight = height / 4;
            context.method_25294(vignetteWidth, vignetteHeight, width - vignetteWidth, height - vignetteHeight, 0x00000000);

            RenderSystem.disableBlend();
        });
    }
}
