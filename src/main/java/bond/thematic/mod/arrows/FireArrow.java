/*
 * Pairs ThematicArrow with the incendiary effect interface and passes every collision to the
 * two-argument handleArrowCollision overload rather than the one that takes a flag.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.projectile.IIncendiaryEffect;

import net.minecraft.class_1297;
import net.minecraft.class_239;

public class FireArrow extends ThematicArrow implements IIncendiaryEffect {

    public FireArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public void onCollision(class_1297 entity, class_239 hitResult) {
        handleArrowCollision(entity, hitResult);
    }
}
