package bond.thematic.api.registries.armors.projectile;

import bond.thematic.api.util.GadgetUtil;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;

public interface IStatusEffect extends IEffectLike {

    /**
     * Applies the status effects to hittable entities in a circle around {@code pos}, excluding the
     * attacker; a beneficial gadget gives its healing effects to the attacker when it is inside.
     */
    default void applyStatusEffect(class_1937 level, class_243 pos, class_1309 attacker, double radius) {
        if (level.field_9236) return;

        GadgetUtil.effectCircle(level, pos, (int) radius).forEach(target -> {
            // The attacker is excluded, and entities it cannot hit are skipped.
            if (attacker != target && attacker.thematic$canHit(target)) {
                // Each instance is copied so every target gets its own effect object and the
                // shared list stays unchanged.
                getStatusEffects().forEach(inst -> target.method_6092(new class_1293(inst)));
            }
            if (isBeneficial() && target == attacker) {
                getHealingEffects().forEach(inst -> target.method_6092(new class_1293(inst)));
            }
        });
    }

    @Override
    default void applyEffect(class_1937 level, class_243 pos, class_1309 attacker, class_239 collision) {
        applyStatusEffect(level, pos, attacker, radius());
    }

    /** Effects to apply to affected entities. */
    List<class_1293> getStatusEffects();

    /** Healing effects for beneficial gadgets. */
    default List<class_1293> getHealingEffects() {
        // Empty by default, so non-beneficial gadgets apply no healing.
        return List.of();
    }

    /** Marks the gadget as beneficial, enabling its healing effects. */
    default boolean isBeneficial() {
        return false;
    }
}
