/*
 * Each call to renderEvents registers one more HUD listener for one ability id. Every frame in
 * which that ability is active for the player, the listener draws a full-screen texture at
 * OPACITY. texture() chooses the asset from the suit's ability entry and falls back to a default
 * path under the thematic namespace.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.RenderInGameHudCallback;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelperClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_332;

/**
 * Client helper for abilities that wash the screen with a texture while they are active. The
 * texture is the suit entry's texture asset (thematic namespace unless one is given), else
 * textures/gui/<id>.png.
 */
@Environment(EnvType.CLIENT)
public class OverlayAbility {
    /**
     * Alpha passed to the overlay draw, so the screen behind stays half visible.
     */
    private static final float OPACITY = 0.5f;

    public static void renderEvents(String abilityId) {
        RenderInGameHudCallback.EVENT.register((context, armor, armorStack, player, matrices, tickDelta, scaledWidth, scaledHeight, itemRenderer, textRenderer) -> {
            if (!AbilityUtils.isActive(player, abilityId)) return;
            // With no armor there is no ability entry, and texture() then uses the default path.
            ThematicAbility ability = armor != null ? armor.getAbility(abilityId) : null;
            renderOverlay(context, texture(ability, abilityId), scaledWidth, scaledHeight);
        });
    }

    public static void renderOverlay(class_332 context, class_2960 texture, int scaledWidth, int scaledHeight) {
        ThematicHelperClient.renderOverlay(context, texture, scaledWidth, scaledHeight, OPACITY);
    }

    private static class_2960 texture(ThematicAbility ability, String abilityId) {
        String path = ability != null && ability.assets() != null && ability.assets().texture() != null
                ? ability.assets().texture() : "textures/gui/" + abilityId + ".png";
        // A path that contains a colon is parsed as a full namespaced id; any other path is placed
        // in the thematic namespace.
        class_2960 id = path.contains(":") ? class_2960.method_12829(path) : class_2960.method_43902("thematic", path);
        // If parsing fails and yields null, for example on characters an id may not contain, the
        // default path is used instead.
        return id != null ? id : class_2960.method_43902("thematic", "textures/gui/" + abilityId + ".png");
    }
}
