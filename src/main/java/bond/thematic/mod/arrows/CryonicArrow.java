/*
 * Gives ThematicArrow the freeze effect interface and passes every collision to
 * handleArrowCollision with true as the third argument, unlike the arrows here that pass false.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.projectile.IFreezeEffect;

import net.minecraft.class_1297;
import net.minecraft.class_239;

public class CryonicArrow extends ThematicArrow implements IFreezeEffect {

    public CryonicArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public void onCollision(class_1297 entity, class_239 hitResult) {
        handleArrowCollision(entity, hitResult, true);
    }
}
