package bond.thematic.api.registries.armors.effect;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3965;

/**
 * An effect that beams, missiles and other ability projectiles apply on hit. Implementations
 * override the hooks they need; the richer hooks fall back to the simpler ones.
 */
public interface AbilityEffect {

    /**
     * This is the key in AbilityEffectRegistry. Of two effects sharing an id, only the first one
     * registered is kept.
     */
    class_2960 identifier();

    /**
     * Applied to a living target hit by the shooter.
     */
    default void effect(class_1309 target, class_1309 shooter) {
    }

    /**
     * A projectile hit a living target; by default the plain entity effect.
     */
    default void effect(class_1297 projectile, class_1309 target, class_1309 shooter, float damageModifier) {
        // The default drops the projectile and damageModifier, so an effect overriding only the
        // two-argument hook ignores the damage amount.
        effect(target, shooter);
    }

    /**
     * A projectile hit a block; by default the block effect at the hit position.
     */
    default void effect(class_3965 blockHit, class_1297 projectile) {
        // This uses the hit block's position in the projectile's world. Overriding the block-hit
        // hook bypasses this position hook.
        effect(projectile.method_37908(), blockHit.method_17777());
    }

    /**
     * Applied to the block at pos.
     */
    default void effect(class_1937 world, class_2338 pos) {
    }
}
