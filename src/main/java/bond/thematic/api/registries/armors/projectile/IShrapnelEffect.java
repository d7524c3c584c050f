package bond.thematic.api.registries.armors.projectile;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;

/** Shrapnel has no impact effect of its own. */
public interface IShrapnelEffect extends IEffectLike {
    /**
     * Shrapnel behaviour lives elsewhere; impact does nothing here.
     */
    @Override
    default void applyEffect(class_1937 level, class_243 pos, class_1309 attacker, class_239 collision) {}
}
