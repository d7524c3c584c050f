/*
 * Sets base damage to 50 in the constructor and passes every collision to handleArrowCollision
 * with the flag false, adding nothing else beyond implementing IBasicProjectile.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.projectile.IBasicProjectile;

import net.minecraft.class_1297;
import net.minecraft.class_239;

/**
 * NthArrow - A basic high-damage projectile.
 */
public class NthArrow extends ThematicArrow implements IBasicProjectile {

    public NthArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
        this.damage = 50;
    }

    @Override
    public void onCollision(class_1297 entity, class_239 hitResult) {
        handleArrowCollision(entity, hitResult, false);
    }
}
