/*
 * Harpoon arrow that adds no logic of its own and forwards each collision unchanged to
 * handleArrowCollision with the flag false.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.projectile.IHarpoonEffect;

import net.minecraft.class_1297;
import net.minecraft.class_239;

public class HarpoonArrow extends ThematicArrow implements IHarpoonEffect {

    public HarpoonArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public void onCollision(class_1297 entity, class_239 hitResult) {
        handleArrowCollision(entity, hitResult, false);
    }
}
