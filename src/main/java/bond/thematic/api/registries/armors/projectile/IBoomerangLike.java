/*
 * Gives boomerang-like projectiles an empty impact effect and two overridable hooks: returnSpeed,
 * which defaults to 1, and shouldReturn, which defaults to true.
 */
package bond.thematic.api.registries.armors.projectile;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;

public interface IBoomerangLike extends IEffectLike {
    default void applyBoomerangEffect(class_1937 world, class_243 pos, class_1309 attacker, class_239 hitResult) {
    }
    default double returnSpeed() {
        return 1;
    }

    default boolean shouldReturn(){
        return true;
    }
    
    /**
     * Forwards the generic effect call to the boomerang hook.
     */
    @Override
    default void applyEffect(class_1937 world, class_243 pos, class_1309 attacker, class_239 hitResult) {
        applyBoomerangEffect(world, pos, attacker, hitResult);
    }
}
