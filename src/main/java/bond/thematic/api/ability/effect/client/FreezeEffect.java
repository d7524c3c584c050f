package bond.thematic.api.ability.effect.client;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.ThematicHelperClient;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * Frost creeps over the screen while the player is frozen: a quarter more of it per amplifier
 * level of the frozen effect (which grows with its remaining time).
 */
public class FreezeEffect {
    private static final class_2960 FROST_TEXTURE = class_2960.method_43902("minecraft", "textures/misc/powder_snow_outline.png");

    public static void registerEvents() {
        HudRenderCallback.EVENT.register((context, tickDelta) -> {
            class_310 client = class_310.method_1551();
            class_746 player = client.field_1724;
            // There is nothing to draw until a player exists.
            if (player == null) return;
            class_1293 frozen = player.method_6112(ThematicStatusEffects.FROZEN);
            if (frozen == null) return;
            // Amplifier 0 gives 0.25, 1 gives 0.5, 2 gives 0.75, and 3 gives full opacity. The cap
            // holds any higher level at 1.
            float opacity = Math.min(1f, (frozen.method_5578() + 1) / 4f);
            ThematicHelperClient.renderOverlay(context, FROST_TEXTURE, client.method_22683().method_4486(), client.method_22683().method_4502(), opacity);
        });
    }
}
