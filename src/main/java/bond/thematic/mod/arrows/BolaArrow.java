/*
 * Pairs ThematicArrow with the binding effect interface; its only behaviour of its own is to pass
 * every collision to handleArrowCollision with false as the third argument.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.projectile.IBindingEffect;

import net.minecraft.class_1297;
import net.minecraft.class_239;

/**
 * Bola arrow that binds entities.
 */
public class BolaArrow extends ThematicArrow implements IBindingEffect {

    public BolaArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public void onCollision(class_1297 entity, class_239 hitResult) {
        handleArrowCollision(entity, hitResult, false);
    }
}
