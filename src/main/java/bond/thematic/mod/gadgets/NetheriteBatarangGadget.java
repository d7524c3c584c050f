/*
 * A plain thrown projectile with a base damage of 15. Apart from that value, it behaves like the
 * basic batarang, and every collision goes to the shared gadget handler.
 */
package bond.thematic.mod.gadgets;

import bond.thematic.api.registries.armors.gadget.ThematicGadget;
import bond.thematic.api.registries.armors.projectile.IBasicProjectile;
import bond.thematic.api.registries.entity.ThrowableEntity;

import net.minecraft.class_239;

public class NetheriteBatarangGadget extends ThematicGadget implements IBasicProjectile {


    public NetheriteBatarangGadget(String throwableID, Type type, float cooldown) {
        super(throwableID, type);
        this.damage = 15;
    }


    @Override
    public void onCollision(ThrowableEntity entity, class_239 hitResult) {
        handleGadgetCollision(entity, hitResult);
    }


}
