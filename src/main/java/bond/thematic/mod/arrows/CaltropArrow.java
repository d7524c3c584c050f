/*
 * Gives ThematicArrow the caltrop effect interface and, on any collision, hands the entity and hit
 * result straight to handleArrowCollision with false as the third argument.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.projectile.ICaltropEffect;

import net.minecraft.class_1297;
import net.minecraft.class_239;

public class CaltropArrow extends ThematicArrow implements ICaltropEffect {

    public CaltropArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public void onCollision(class_1297 entity, class_239 hitResult) {
        handleArrowCollision(entity, hitResult, false);
    }
}
