/*
 * Parachute arrow whose collisions are all handed straight to the shared handleArrowCollision with
 * the third argument false.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.projectile.IParachuteEffect;

import net.minecraft.class_1297;
import net.minecraft.class_239;

public class ParachuteArrow extends ThematicArrow implements IParachuteEffect {
    public ParachuteArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public void onCollision(class_1297 entity, class_239 hitResult) {
        handleArrowCollision(entity, hitResult, false);
    }
}
