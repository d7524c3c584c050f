/*
 * Registers a full-screen red overlay for each ability id, drawn on every HUD frame while that
 * ability is active on the local player.
 */
package bond.thematic.api.ability.effect.client;

import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelperClient;
import bond.thematic.mod.Constants;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * The screen runs red while the ability is active, pulsing between 25% and 45% opacity.
 */
public class SeeingRedUtil {
    public static void registerEvents(String abilityId) {
        HudRenderCallback.EVENT.register((context, tickDelta) -> {
            class_310 client = class_310.method_1551();
            class_746 player = client.field_1724;
            if (player == null || !AbilityUtils.isActive(player, abilityId)) return;
            // The sine swings from -1 to 1, so opacity runs 0.35 ± 0.1, from 0.25 to 0.45. At 0.25
            // radians per tick, one pulse takes about 25 ticks.
            float pulse = 0.35f + 0.1f * (float) Math.sin((player.field_6012 + tickDelta) * 0.25f);
            ThematicHelperClient.renderOverlay(context, Constants.getRedFlashTexture(), client.method_22683().method_4486(), client.method_22683().method_4502(), pulse);
        });
    }
}
