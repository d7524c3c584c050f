package bond.thematic.api.util;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_2960;
import net.minecraft.class_332;

/**
 * Client-only drawing helpers.
 */
public final class ThematicHelperClient {

    private ThematicHelperClient() {
    }

    /**
     * Stretches the texture over the whole screen at the given opacity (clamped to 0..1); nothing
     * is drawn at 0 or below.
     */
    public static void renderOverlay(class_332 context, class_2960 texture, int scaledWidth, int scaledHeight, float opacity) {
        float alpha = Math.min(1f, opacity);
        // Only the top is clamped. At or below 0 it returns before any render state is changed.
        if (alpha <= 0f) return;
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        context.method_51422(1f, 1f, 1f, alpha);
        // Behind the rest of the HUD (z -90), the full texture mapped onto the screen.
        context.method_25291(texture, 0, 0, -90, 0f, 0f, scaledWidth, scaledHeight, scaledWidth, scaledHeight);
        // Colour, blend, depth mask and depth test are reset in reverse order so later HUD drawing
        // starts from the defaults.
        context.method_51422(1f, 1f, 1f, 1f);
        RenderSystem.disableBlend();
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
    }
}
