/*
 * Client-side HUD hook that draws the enhanced reflexes ability's icon as a full-screen overlay on
 * each HUD render while that ability is active for the rendered player. renderEvents adds a new
 * listener on every call, so it should run once.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.callbacks.RenderInGameHudCallback;
import bond.thematic.api.util.AbilityUtils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ClientEnhancedReflexes {
    public static void renderEvents(EnhancedReflexesAbility abilityEnhancedReflexes){
        RenderInGameHudCallback.EVENT.register((context, armor, armorStack, playerEntity, matrices, tickDelta, scaledWidth, scaledHeight, itemRenderer, textRenderer) -> {
            if(AbilityUtils.isActive(playerEntity,abilityEnhancedReflexes.getId())){
                OverlayAbility.renderOverlay(context,abilityEnhancedReflexes.getIcon(),scaledWidth,scaledHeight);
            }
        });
    }
}
