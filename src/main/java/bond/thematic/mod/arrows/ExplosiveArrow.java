/*
 * Explosive arrow that reports griefing as not allowed. Its effect runs on general collisions, and
 * again on entity hits the parent accepts, where handleArrowCollision gets true. applyEffect
 * passes amplifier, cast to float, into applyExplosiveEffect.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.projectile.IExplosiveEffect;
import bond.thematic.api.registries.entity.ThematicArrowEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3966;

public class ExplosiveArrow extends ThematicArrow implements IExplosiveEffect {

    public ExplosiveArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }


    @Override
    public boolean getAllowsGriefing() {
        return false;
    }

    @Override
    public boolean onEntityHit(ThematicArrowEntity projectile, class_1297 attacker, class_3966 entityHitResult) {
        // When the parent rejects the hit, false is returned before any explosion, so only
        // accepted entity hits reach the call with true.
        if (!super.onEntityHit(projectile, attacker, entityHitResult)) {
            return false;
        }
        handleArrowCollision(projectile, entityHitResult, true);
        return true;
    }

    @Override
    public void onCollision(class_1297 projectile, class_239 hitResult) {
        handleArrowCollision(projectile, hitResult);
    }

    @Override
    public void applyEffect(class_1937 world, class_243 pos, class_1309 attacker, class_239 hitResult) {
        applyExplosiveEffect(world, pos, attacker, (float) amplifier());
    }
}
