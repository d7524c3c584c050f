/*
 * Defines an arrow that hands each collision to the inherited two-argument handleArrowCollision.
 * Its effect step calls applySmokeEffect from ISmokeEffect, using this arrow's own radius() and
 * duration().
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.projectile.ISmokeEffect;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;

public class SmokeArrow extends ThematicArrow implements ISmokeEffect {
    public SmokeArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public void onCollision(class_1297 entity, class_239 hitResult) {
        // Delegates to ThematicArrow, so any collision logic beyond this call lives there.
        this.handleArrowCollision(entity, hitResult);
    }

    @Override
    public void applyEffect(class_1937 world, class_243 pos, class_1309 attacker, class_239 hitResult) {
        // The radius and duration are read on every call, and the hit result is not passed on.
        applySmokeEffect(world, pos, attacker, radius(), duration());
    }
}
