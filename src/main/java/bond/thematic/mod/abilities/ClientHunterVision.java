package bond.thematic.mod.abilities;

import bond.thematic.api.util.AbilityUtils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * Client-only: while hunter vision is on for the local player, the ability draws its icon over the
 * screen through its own renderOverlay.
 */
@Environment(EnvType.CLIENT)
public class ClientHunterVision {
    public static void localEvents(HunterVisionAbility ability) {
        HudRenderCallback.EVENT.register((context, tickDelta) -> {
            class_310 client = class_310.method_1551();
            class_746 player = client.field_1724;
            // Draws when the ability is active or toggled; nothing without a local player.
            if (player == null || !AbilityUtils.isActive(player, ability.getId()) && !ability.isToggled(player)) return;
            // Opacity is left to the ability's own renderOverlay, unlike the other overlays.
            ability.renderOverlay(context, ability.getIcon(), client.method_22683().method_4486(), client.method_22683().method_4502());
        });
    }
}
