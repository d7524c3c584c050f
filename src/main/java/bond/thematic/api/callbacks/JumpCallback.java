package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1269;
import net.minecraft.class_1309;

/**
 * Fired before a living entity jumps. The first result other than PASS decides (FAIL cancels the
 * jump); with none the answer is PASS.
 */
@FunctionalInterface
public interface JumpCallback {
    Event<JumpCallback> EVENT = EventFactory.createArrayBacked(JumpCallback.class, listeners -> entity -> {
        for (JumpCallback listener : listeners) {
            class_1269 result = listener.interact(entity);
            // A null result is treated like PASS, so the next listener is asked. With no listeners
            // the jump gets PASS.
            if (result != null && result != class_1269.field_5811) {
                return result;
            }
        }
        return class_1269.field_5811;
    });

    class_1269 interact(class_1309 entity);
}
