package bond.thematic.api.callbacks;

import bond.thematic.api.registries.armors.armor.ThematicArmor;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Fired when a suited player interacts while using an item. The first result other than PASS
 * decides; with none the answer is PASS.
 */
@FunctionalInterface
public interface UseItemCallback {
    Event<UseItemCallback> EVENT = EventFactory.createArrayBacked(UseItemCallback.class, listeners -> (armor, armorStack, player, usedStack) -> {
        for (UseItemCallback listener : listeners) {
            class_1269 result = listener.interact(armor, armorStack, player, usedStack);
            // A null result counts as PASS, and the next listener is asked. The first result other
            // than PASS ends the loop and is returned as it is.
            if (result != null && result != class_1269.field_5811) {
                return result;
            }
        }
        return class_1269.field_5811;
    });

    class_1269 interact(ThematicArmor armor, class_1799 armorStack, class_1657 player, class_1799 usedStack);
}
