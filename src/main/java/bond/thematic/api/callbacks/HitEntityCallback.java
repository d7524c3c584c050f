package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;

/**
 * Fired when an attacker hits a living target. A listener returning true consumes the hit, and
 * later listeners are not asked.
 */
@FunctionalInterface
public interface HitEntityCallback {
    /**
     * With no listeners, or when all answer false, the hit goes ahead. Amount is a primitive copy,
     * so no listener can change it for the others.
     */
    Event<HitEntityCallback> EVENT = EventFactory.createArrayBacked(HitEntityCallback.class, listeners -> (attacker, target, source, amount) -> {
        for (HitEntityCallback listener : listeners) {
            if (listener.interact(attacker, target, source, amount)) {
                return true;
            }
        }
        return false;
    });

    boolean interact(class_1297 attacker, class_1309 target, class_1282 source, float amount);
}
