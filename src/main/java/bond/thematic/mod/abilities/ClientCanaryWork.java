package bond.thematic.mod.abilities;

import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelperClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * Client-only: tints the screen with the detective icon while the (yellow or red) detective
 * vision is on for the local player.
 */
@Environment(EnvType.CLIENT)
public class ClientCanaryWork {
    /**
     * About a third opaque, so the world stays visible under the icon.
     */
    private static final float OPACITY = 0.35f;

    public static void localEvents(YellowDetectiveWorkAbility ability) {
        HudRenderCallback.EVENT.register((context, tickDelta) -> {
            class_310 client = class_310.method_1551();
            class_746 player = client.field_1724;
            // Draws when the ability is active or toggled, either one being enough; nothing is
            // drawn without a local player.
            if (player == null || !AbilityUtils.isActive(player, ability.getId()) && !ability.isToggled(player)) return;
            // Stretched over the window's width and height.
            ThematicHelperClient.renderOverlay(context, ability.getIcon(), client.method_22683().method_4486(), client.method_22683().method_4502(), OPACITY);
        });
    }
}
