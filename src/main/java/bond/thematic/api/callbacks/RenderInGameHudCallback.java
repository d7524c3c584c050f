/*
 * Through this event, listeners draw extra HUD elements for a suited player. Each receives the
 * draw context, the matrices, the renderers, the tick delta and the scaled screen size.
 */
package bond.thematic.api.callbacks;

import bond.thematic.api.registries.armors.armor.ThematicArmor;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_918;

/**
 * Client: fired while the HUD of a suited player is drawn; every listener draws in turn.
 */
@FunctionalInterface
public interface RenderInGameHudCallback {
    /**
     * Listeners draw in registration order and share the same context and matrices objects, so a
     * listener that leaves a transform changed affects every one after it.
     */
    Event<RenderInGameHudCallback> EVENT = EventFactory.createArrayBacked(RenderInGameHudCallback.class, listeners -> (context, armor, armorStack, player, matrices, tickDelta, scaledWidth, scaledHeight, itemRenderer, textRenderer) -> {
        for (RenderInGameHudCallback listener : listeners) {
            listener.interact(context, armor, armorStack, player, matrices, tickDelta, scaledWidth, scaledHeight, itemRenderer, textRenderer);
        }
    });

    void interact(class_332 context, ThematicArmor armor, class_1799 armorStack, class_1657 player, class_4587 matrices, float tickDelta, int scaledWidth, int scaledHeight, class_918 itemRenderer, class_327 textRenderer);
}
