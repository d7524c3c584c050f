/*
 * A thrown grenade whose collisions go to the shared gadget handler. Its effect freezes the area
 * around the impact position.
 */
package bond.thematic.mod.gadgets;

import bond.thematic.api.registries.armors.gadget.ThematicGadget;
import bond.thematic.api.registries.armors.projectile.IFreezeEffect;
import bond.thematic.api.registries.entity.ThrowableEntity;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;

public class IceGrenade extends ThematicGadget implements IFreezeEffect {

    public IceGrenade(String throwableID, Type type, float cooldown) {
        super(throwableID, type);
    }

    @Override
    public void onCollision(ThrowableEntity entity, class_239 hitResult) {
        handleGadgetCollision(entity, hitResult);
    }

    @Override
    public void applyEffect(class_1937 world, class_243 pos, class_1309 attacker, class_239 hitResult) {
        // Radius, duration and amplifier all come from the gadget's own settings, and the hit
        // result is not passed to the freeze.
        applyFreezeEffect(world, pos, attacker, radius(), duration(), amplifier());
    }
}
