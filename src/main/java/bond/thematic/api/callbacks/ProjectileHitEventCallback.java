package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1297;
import net.minecraft.class_1676;

/**
 * Fired when a projectile hits an entity. The first listener returning true has handled it (for
 * example reflected it), the hit is cancelled and later listeners are not asked.
 */
@FunctionalInterface
public interface ProjectileHitEventCallback {
    Event<ProjectileHitEventCallback> EVENT = EventFactory.createArrayBacked(ProjectileHitEventCallback.class, listeners -> (projectile, hit) -> {
        for (ProjectileHitEventCallback listener : listeners) {
            // The loop stops at the first true. With no listeners, or when all answer false, the
            // projectile hits normally.
            if (listener.interact(projectile, hit)) {
                return true;
            }
        }
        return false;
    });

    boolean interact(class_1676 projectile, class_1297 hit);
}
