/*
 * A thrown grenade with the EMP behaviour from its interface. Every collision is handed unchanged
 * to the shared gadget collision handler.
 */
package bond.thematic.mod.gadgets;

import bond.thematic.api.registries.armors.gadget.ThematicGadget;
import bond.thematic.api.registries.armors.projectile.IEMPEffect;
import bond.thematic.api.registries.entity.ThrowableEntity;

import net.minecraft.class_239;

public class EMPGrenadeGadget extends ThematicGadget implements IEMPEffect {
    public EMPGrenadeGadget(String throwableID, Type type, float cooldown) {
        super(throwableID, type);
    }

    @Override
    public void onCollision(ThrowableEntity entity, class_239 hitResult) {
        handleGadgetCollision(entity, hitResult);
    }
}
