/*
 * Plain arrow built on ThematicArrow and the basic projectile interface; its only behaviour of its
 * own is to pass every collision to handleArrowCollision with false as the third argument.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.projectile.IBasicProjectile;

import net.minecraft.class_1297;
import net.minecraft.class_239;

/**
 * Default arrow - Basic projectile
 */
public class DefaultArrow extends ThematicArrow implements IBasicProjectile {

    public DefaultArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public void onCollision(class_1297 entity, class_239 hitResult) {
        handleArrowCollision(entity, hitResult, false);
    }
}
