/*
 * Shrapnel arrow with no logic of its own; each collision is forwarded to handleArrowCollision
 * with the third argument false.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.projectile.IShrapnelEffect;

import net.minecraft.class_1297;
import net.minecraft.class_239;

public class ShrapnelArrow extends ThematicArrow implements IShrapnelEffect {

    public ShrapnelArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public void onCollision(class_1297 entity, class_239 hitResult) {
        handleArrowCollision(entity, hitResult, false);
    }
}
