/*
 * A thrown explosive gadget. A direct entity hit explodes at the hit point with reduced power and
 * then removes the projectile. Other collisions go through the shared handler, and applyEffect
 * uses the full power. Power comes from the configured damage, or 3 when that is unset, and
 * griefing is reported as off.
 */
package bond.thematic.mod.gadgets;

import bond.thematic.api.registries.armors.gadget.ThematicGadget;
import bond.thematic.api.registries.armors.projectile.IExplosiveEffect;
import bond.thematic.api.registries.entity.ThrowableEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3966;

public class ExplosiveBatarangGadget extends ThematicGadget implements IExplosiveEffect {
    public ExplosiveBatarangGadget(String throwableID, Type type, float cooldown) {
        super(throwableID, type);
    }

    @Override
    public boolean onEntityHit(class_1297 projectile, class_1297 attacker, class_3966 entityHitResult) {
        if (!super.onEntityHit(projectile, attacker, entityHitResult)) return false;

        if (projectile instanceof ThrowableEntity throwableEntity) {
            if (throwableEntity.method_24921() instanceof class_1309 livingAttacker) {
                // The explosion needs a living owner as its source. Without one, the projectile is
                // still removed but nothing explodes.
                applyExplosiveEffect(projectile.method_37908(), entityHitResult.method_17784(), livingAttacker, getEntityHitExplosionPower());
            }
            projectile.method_31472(); // Remove the projectile after creating the explosion
        }
        return true;
    }

    @Override
    public void onCollision(ThrowableEntity projectile, class_239 hitResult) {
        handleGadgetCollision(projectile, hitResult);

        // After the shared handler runs, the projectile is discarded only if it is present and
        // still alive.
        if (projectile != null && projectile.method_5805()) {
            projectile.method_31472();
        }
    }

    @Override
    public void applyEffect(class_1937 world, class_243 pos, class_1309 attacker, class_239 hitResult) {
        applyExplosiveEffect(world, pos, attacker, getExplosionPower());
    }

    @Override
    public float getExplosionPower() {
        // A damage of zero or less counts as unset and gives the default of 3.
        return (float) (this.options.damage() > 0 ? this.options.damage() : 3);
    }

    public float getEntityHitExplosionPower() {
        double baseDamage = this.options.damage() > 0 ? this.options.damage() : 3;
        // Entity hits use about two thirds of the full power. For example, the default of 3 gives
        // 2.01 and a damage of 6 gives 4.02.
        return (float) (baseDamage * 0.67);
    }

    @Override
    public boolean getAllowsGriefing() {
        return false;
    }
}
