/*
 * Explosive arrow that blasts on impact with amplifier() as the power. While alive it also leaves
 * a trail of 0.1-power explosive effects at its position. getAllowsGriefing returns false.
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

public class MoreExplosiveArrow extends ThematicArrow implements IExplosiveEffect {

    public MoreExplosiveArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
        this.damage = 1.0F;
    }

    @Override
    public boolean onEntityHit(ThematicArrowEntity projectile, class_1297 attacker, class_3966 entityHitResult) {
        if (!super.onEntityHit(projectile, attacker, entityHitResult)) return false;
        // Runs only after the superclass accepts the hit, and uses the two-argument
        // handleArrowCollision.
        handleArrowCollision(projectile, entityHitResult);
        return true;
    }

    @Override
    public void onCollision(class_1297 projectile, class_239 hitResult) {
        handleArrowCollision(projectile, hitResult);
        // After the effect runs, the arrow is kept for hit type field_1333 and removed for every
        // other type.
        if (hitResult.method_17783() != class_239.class_240.field_1333) {
            projectile.method_31472();
        }
    }

    @Override
    public void applyEffect(class_1937 world, class_243 pos, class_1309 attacker, class_239 hitResult) {
        applyExplosiveEffect(world, pos, attacker, (float) amplifier());
    }

    @Override
    public void tick(ThematicArrowEntity entity) {
        super.tick(entity);
        // field_6012 % 2 == 1 fires on 1, 3, 5 and so on, so one small blast every second tick
        // while method_5805 holds.
        if (entity != null && entity.method_5805() && entity.field_6012 % 2 == 1) {
            applyExplosiveEffect(entity.method_37908(), entity.method_19538(), entity.method_24921(), 0.1F);
        }
    }

    @Override
    public boolean getAllowsGriefing() {
        return false;
    }
}
