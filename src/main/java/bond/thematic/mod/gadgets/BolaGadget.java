/*
 * A thrown gadget with the binding behaviour from its interface. Every collision is passed
 * unchanged to the shared gadget collision handler.
 */
package bond.thematic.mod.gadgets;

import bond.thematic.api.registries.armors.gadget.ThematicGadget;
import bond.thematic.api.registries.armors.projectile.IBindingEffect;
import bond.thematic.api.registries.entity.ThrowableEntity;

import net.minecraft.class_239;

public class BolaGadget extends ThematicGadget implements IBindingEffect {
    public BolaGadget(String throwableID, Type type) {
        super(throwableID, type);
    }

    @Override
    public void onCollision(ThrowableEntity entity, class_239 hitResult) {
        handleGadgetCollision(entity, hitResult);
    }
}
