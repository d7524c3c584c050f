/*
 * Handcuff arrow built from a throwable ID and cooldown; every collision goes to the inherited
 * handleArrowCollision with its third argument false.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.projectile.IHandcuffEffect;

import net.minecraft.class_1297;
import net.minecraft.class_239;

public class HandcuffArrow extends ThematicArrow implements IHandcuffEffect {
    public HandcuffArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public void onCollision(class_1297 entity, class_239 hitResult) {
        handleArrowCollision(entity, hitResult, false);
    }
}
