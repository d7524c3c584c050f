/*
 * A thrown gadget with a base damage of 4. Collisions go to the shared handler. When the base hit
 * handling accepts a direct entity hit, the hit entity also gets a lightning-strike callback.
 */
package bond.thematic.mod.gadgets;

import bond.thematic.api.registries.armors.gadget.ThematicGadget;
import bond.thematic.api.registries.armors.projectile.IElectricEffect;
import bond.thematic.api.registries.entity.ThrowableEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_239;
import net.minecraft.class_3218;
import net.minecraft.class_3966;

public class ElectricBatarang extends ThematicGadget implements IElectricEffect {
    public ElectricBatarang(String throwableID, Type type, float cooldown) {
        super(throwableID, type);
        this.damage = 4;
    }

    @Override
    public void onCollision(ThrowableEntity entity, class_239 hitResult) {
        handleGadgetCollision(entity, hitResult);
    }

    @Override
    public boolean onEntityHit(class_1297 projectile, class_1297 attacker, class_3966 entityHitResult) {
        // If the base handling rejects the hit, no strike is applied and false is returned.
        if (!super.onEntityHit(projectile, attacker, entityHitResult)) return false;
        if (entityHitResult.method_17782() != null) {
            // The projectile's world is cast to the server world type, so this path expects to run
            // on the server.
            entityHitResult.method_17782().method_5800((class_3218) projectile.method_37908(),
                    new class_1538(class_1299.field_6112, entityHitResult.method_17782().method_37908()));
        }

        return true;
    }
}
