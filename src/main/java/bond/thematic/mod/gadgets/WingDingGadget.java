/*
 * A plain thrown projectile with no damage value of its own, backing two of the registered
 * gadgets. Every collision goes to the shared gadget collision handler.
 */
package bond.thematic.mod.gadgets;

import bond.thematic.api.registries.armors.gadget.ThematicGadget;
import bond.thematic.api.registries.armors.projectile.IBasicProjectile;
import bond.thematic.api.registries.entity.ThrowableEntity;

import net.minecraft.class_239;

public class WingDingGadget extends ThematicGadget implements IBasicProjectile {


    public WingDingGadget(String throwableID, Type type, float cooldown) {
        super(throwableID, type);
    }

    @Override
    public void onCollision(ThrowableEntity entity, class_239 hitResult) {
        handleGadgetCollision(entity, hitResult);
    }


}
