/*
 * Client initializer that connects the Batnoculars item to a GeckoLib renderer. While the item is
 * in use, it zooms the field of view and draws a full-screen scope texture over the HUD. The tick
 * handler and the HUD callback both test isUsingBatnoculars, so zoom and overlay switch together.
 * They also share the static originalFov as the value to restore. It is set on the first tick of
 * use and cleared once restored, so the real FOV is saved only once per use.
 */
package bond.thematic.api.registries.item.client;

import bond.thematic.mod.item.ThematicMiscItems;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_757;

/**
 * Fabric client initializer for Batnoculars GeckoLib model
 */
public class BatnocularsClient implements ClientModInitializer {

    /**
     * Fetched when the class loads, so the client instance must already exist by then.
     */
    private static final class_310 CLIENT = class_310.method_1551();
    private static final class_2960 SCOPE_TEXTURE = 
            new class_2960("thematic", "textures/gui/batnoculars_scope.png");
    
    /**
     * Value written to the FOV option on every tick while the item is in use.
     */
    private static final int ZOOM_FOV = 30;
    /**
     * Null means no zoom is active; a non-null value is the FOV to put back.
     */
    private static Integer originalFov = null;

    public void onInitializeClient() {
        // Register the item renderer
        BuiltinItemRendererRegistry.INSTANCE.register(
                ThematicMiscItems.BATNOCULARS,
                (stack, mode, matrices, vertexConsumers, light, overlay) -> {
                    new BatnocularsRenderer().method_3166(stack, mode, matrices, vertexConsumers, light, overlay);
                }
        );
        
        // Handle zoom when right-clicking with batnoculars
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            class_1657 player = client.field_1724;
            if (player == null) return;
            
            // Check if player is holding right-click with Batnoculars
            if (isUsingBatnoculars(player)) {
                // Only the first tick of a use saves the FOV; saving on later ticks would record
                // the zoomed 30 and lose the real value.
                if (originalFov == null) {
                    originalFov = (int) client.field_1690.method_41808().method_41753();
                }
                client.field_1690.method_41808().method_41748(ZOOM_FOV);
            } else if (originalFov != null) {
                // Restored once and then cleared, so later idle ticks leave the option alone.
                client.field_1690.method_41808().method_41748(originalFov);
                originalFov = null;
            }
        });
        
        // Scope overlay rendering
        HudRenderCallback.EVENT.register((drawContext, tickDelta) -> {
            class_1657 player = CLIENT.field_1724;
            // Draws nothing unless the item is in use, the same condition that drives the zoom.
            if (player == null || !isUsingBatnoculars(player)) return;
            
            int screenWidth = CLIENT.method_22683().method_4486();
            int screenHeight = CLIENT.method_22683().method_4502();
            
            // Use the position-texture shader with the scope texture
            RenderSystem.setShader(class_757::method_34542);
            RenderSystem.setShaderTexture(0, SCOPE_TEXTURE);
            RenderSystem.enableBlend();
            
            // Draw the scope texture covering the whole screen
            drawContext.method_25290(SCOPE_TEXTURE, 0, 0, 0.0F, 0.0F, screenWidth, screenHeight, 512, 256);
            
            RenderSystem.disableBlend();
        });
    }
    
    private boolean isUsingBatnoculars(class_1657 player) {
        // method_6115 is checked first, so method_6030 is only read while it holds; the null check
        // covers the returned stack.
        if (!player.method_6115()) return false;
        class_1799 stack = player.method_6030();
        return stack != null && stack.method_7909() == ThematicMiscItems.BATNOCULARS;
    }
}
