/*
 * Defines an arrow shaped like the smoke arrow: collisions go to ThematicArrow's two-argument
 * handler, and the effect step calls applyTearGasEffect from ISmokeEffect with this arrow's
 * radius() and duration().
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.projectile.ISmokeEffect;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;

public class TearGasArrow extends ThematicArrow implements ISmokeEffect {
    public TearGasArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public void onCollision(class_1297 entity, class_239 hitResult) {
        this.handleArrowCollision(entity, hitResult);
    }

    @Override
    public void applyEffect(class_1937 world, class_243 pos, class_1309 attacker, class_239 hitResult) {
        // Takes the same inputs as the smoke arrow's call and also drops the hit result; only the
        // effect method differs.
        applyTearGasEffect(world, pos, attacker, radius(), duration());
    }

}
