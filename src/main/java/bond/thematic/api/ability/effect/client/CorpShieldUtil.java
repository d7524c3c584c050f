package bond.thematic.api.ability.effect.client;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.api.util.ThematicHelperClient;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * Seen from inside the shield: while it is active the corps' shield overlay covers the screen,
 * fading in over its first ten ticks.
 */
public class CorpShieldUtil {
    private static final float MAX_OPACITY = 0.3f;

    public static void registerEvents(String abilityId, CorpsType corpsType) {
        // A missing corps falls back to green, so the texture path is always built from a real
        // prefix.
        CorpsType corps = corpsType != null ? corpsType : CorpsType.GREEN;
        class_2960 texture = class_2960.method_43902("thematic", "textures/gui/" + corps.getPrefix() + "_shield.png");
        // Each call adds another HUD listener, so registering the same ability twice draws its
        // overlay twice.
        HudRenderCallback.EVENT.register((context, tickDelta) -> {
            class_310 client = class_310.method_1551();
            class_746 player = client.field_1724;
            if (player == null || !AbilityUtils.isActive(player, abilityId)) return;
            ThematicAbility ability = ThematicHelper.getAbility(player, abilityId);
            if (ability == null) return;
            // Active time counts down from the duration, so the time shown is what has run off.
            float shownTicks = (float) (ability.duration(player) - ability.getCooldown(player)) + tickDelta;
            // Full opacity after ten ticks. At 5.5 shown ticks it is 0.3 × 0.55 = 0.165. The clamp
            // keeps it between 0 and 0.3 even if the cooldown runs past the duration.
            float opacity = MAX_OPACITY * Math.max(0f, Math.min(1f, shownTicks / 10f));
            ThematicHelperClient.renderOverlay(context, texture, client.method_22683().method_4486(), client.method_22683().method_4502(), opacity);
        });
    }
}
