/*
 * Overrides applyEffect with an empty body, so an effect of this kind leaves the world unchanged
 * when it lands.
 */
package bond.thematic.api.registries.armors.projectile;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;

public interface IFearEffect extends IEffectLike {

    @Override
    default void applyEffect(class_1937 world, class_243 pos, class_1309 attacker, class_239 hitResult) {

    }
}
