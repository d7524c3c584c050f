package bond.thematic.api.ability.effect.client;

import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelperClient;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * While an absorption ability is active the screen is washed in its light: warm for the sun,
 * pale blue for the moon, slowly pulsing.
 */
public class SolarAbsorptionUtil {
    private static final class_2960 SOLAR_TEXTURE = class_2960.method_43902("thematic", "textures/gui/solar_absorption.png");
    private static final class_2960 LUNAR_TEXTURE = class_2960.method_43902("thematic", "textures/gui/lunar_absorption.png");

    public static void registerSolarEvents(String abilityId) {
        register(abilityId, SOLAR_TEXTURE);
    }

    public static void registerLunarEvents(String abilityId) {
        register(abilityId, LUNAR_TEXTURE);
    }

    /**
     * Solar and lunar share this renderer and differ only in texture. Each call registers its own
     * HUD listener, and the ability is checked every frame.
     */
    private static void register(String abilityId, class_2960 texture) {
        HudRenderCallback.EVENT.register((context, tickDelta) -> {
            class_310 client = class_310.method_1551();
            class_746 player = client.field_1724;
            // Age plus the partial tick keeps the pulse smooth. The period is 2π / 0.06 ≈ 105
            // ticks, about five seconds at 20 ticks per second.
            if (player == null || !AbilityUtils.isActive(player, abilityId)) return;
            // Between 10% and 30% opacity over a period of about five seconds.
            float opacity = 0.2f + 0.1f * (float) Math.sin((player.field_6012 + tickDelta) * 0.06f);
            ThematicHelperClient.renderOverlay(context, texture, client.method_22683().method_4486(), client.method_22683().method_4502(), opacity);
        });
    }
}
