/*
 * A thrown pellet whose collisions go to the shared gadget handler. Its effect spreads smoke
 * around the impact position.
 */
package bond.thematic.mod.gadgets;

import bond.thematic.api.registries.armors.gadget.ThematicGadget;
import bond.thematic.api.registries.armors.projectile.ISmokeEffect;
import bond.thematic.api.registries.entity.ThrowableEntity;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;

public class SmokePelletGadget extends ThematicGadget implements ISmokeEffect {


    public SmokePelletGadget(String throwableID, Type type, float cooldown) {
        super(throwableID, type);
    }

    @Override
    public void onCollision(ThrowableEntity entity, class_239 hitResult) {
        handleGadgetCollision(entity, hitResult);
    }

    @Override
    public void applyEffect(class_1937 world, class_243 pos, class_1309 attacker, class_239 hitResult) {
        // Radius and duration come from the gadget's own settings. The hit result is ignored, and
        // the smoke is placed at the given position.
        applySmokeEffect(world, pos, attacker, radius(), duration());
    }
}
