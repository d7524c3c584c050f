package bond.thematic.api.transformers;

import net.minecraft.class_1309;

/**
 * Injected into LivingEntity: whether this entity's abilities may hit the target (team and PvP
 * rules).
 */
public interface AbilityHitInject {

    default boolean thematic$canHit(class_1309 target) {
        // Never itself, and never a target the team check marks as allied.
        return target != this && !((class_1309) this).method_5722(target);
    }
}
