/*
 * A thrown gadget with a base damage of 7 and the incendiary behaviour from its interface. Every
 * collision is sent to the shared gadget collision handler.
 */
package bond.thematic.mod.gadgets;

import bond.thematic.api.registries.armors.gadget.ThematicGadget;
import bond.thematic.api.registries.armors.projectile.IIncendiaryEffect;
import bond.thematic.api.registries.entity.ThrowableEntity;

import net.minecraft.class_239;

public class HeatedBatarangGadget extends ThematicGadget implements IIncendiaryEffect {
    public HeatedBatarangGadget(String throwableID, Type type, float cooldown) {
        super(throwableID, type);
        this.damage = 7;
    }

    @Override
    public void onCollision(ThrowableEntity entity, class_239 hitResult) {
        handleGadgetCollision(entity, hitResult);
    }


}
