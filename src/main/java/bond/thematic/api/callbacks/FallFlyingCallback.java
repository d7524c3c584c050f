package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1657;

/**
 * True lets the player start or keep gliding; the first listener answering true decides.
 */
@FunctionalInterface
public interface FallFlyingCallback {
    Event<FallFlyingCallback> EVENT = EventFactory.createArrayBacked(FallFlyingCallback.class, listeners -> player -> {
        for (FallFlyingCallback listener : listeners) {
            // The first true stops the loop. With no listeners, or when all answer false, the
            // result is false.
            if (listener.interact(player)) {
                return true;
            }
        }
        return false;
    });

    boolean interact(class_1657 player);
}
