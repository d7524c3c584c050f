package bond.thematic.api.callbacks;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

/**
 * Holder for living-entity hook interfaces; listeners are registered and fired through EventBus.
 */
public class LivingEntityEvents {
    /**
     * This is only the listener shape. How answers from several listeners combine is decided in
     * EventBus.
     */
    public interface DamageCallback {
        /**
         * Returning true cancels the damage.
         */
        boolean onDamage(class_1309 victim, class_1282 source, float amount);
    }
}
