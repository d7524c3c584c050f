/*
 * A thrown flash grenade. On collision, the base collision handling runs first and the shared
 * gadget handler second. Its effect applies a flash around the impact position using the gadget's
 * own radius and duration.
 */
package bond.thematic.mod.gadgets;

import bond.thematic.api.registries.armors.gadget.ThematicGadget;
import bond.thematic.api.registries.armors.projectile.IFlashEffect;
import bond.thematic.api.registries.entity.ThrowableEntity;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;

public class FlashGrenadeGadget extends ThematicGadget implements IFlashEffect {


    public FlashGrenadeGadget(String throwableID, Type type, float cooldown) {
        super(throwableID, type);
    }

    @Override
    public void onCollision(ThrowableEntity entity, class_239 hitResult) {
        super.onCollision(entity, hitResult);
        handleGadgetCollision(entity, hitResult);
    }

    @Override
    public void applyEffect(class_1937 world, class_243 pos, class_1309 attacker, class_239 hitResult) {
        // The hit result is not passed on, so only the position, the attacker and the configured
        // values shape the flash.
        applyFlashEffect(world, pos, attacker, radius(), duration());
    }
}
