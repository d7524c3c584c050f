/*
 * A throwable that calls explode when it hits a block or an entity. It skips the owner and any
 * TankEntityAbstract whose method_5642 is the owner. Both constructors use TANK_GRENADE and
 * setExplodeOnImpact(true); the one-argument form passes a null owner. explode calls method_8537
 * with 8 and false only when field_9236 is false, then calls method_31472 in either case.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.entity.AbstractExplodeThrowableEntity;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_3966;

public class TankGrenadeAbstractEntity extends AbstractExplodeThrowableEntity {

    public TankGrenadeAbstractEntity(class_1937 world) {
        super(ThematicEntities.TANK_GRENADE, world, null);
        setExplodeOnImpact(true);
    }
    
    public TankGrenadeAbstractEntity(class_1937 world, class_1309 owner) {
        super(ThematicEntities.TANK_GRENADE, world, owner);
        setExplodeOnImpact(true);
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        // Hit types other than field_1331 and field_1332 fall through and do nothing.
        if (hitResult.method_17783().equals(class_239.class_240.field_1331)) {
            class_3966 hitResult1 = (class_3966) hitResult;
            // Avoid owner
            if (hitResult1.method_17782().equals(method_24921())) return;
            // Avoid the tank the owner is riding
            if (hitResult1.method_17782() instanceof TankEntityAbstract throwingBrickEntity) {
                // This is a reference comparison. With a null owner, a tank whose method_5642 is
                // also null is skipped as well.
                if (throwingBrickEntity.method_5642() == method_24921()) {
                    return;
                }
            }
            // Explode
            explode(method_37908(), method_24515());
        } else if (hitResult.method_17783().equals(class_239.class_240.field_1332)) {
            // Explode
            explode(method_37908(), method_24515());
        }

    }

    @Override
    protected void explode(class_1937 world, class_2338 pos) {
        if (!world.field_9236) {
            // create explosion
            world.method_8537(method_24921(), pos.method_10263(), pos.method_10264(), pos.method_10260(), 8,false, class_1937.class_7867.field_40888);
        }
        // method_31472 runs even when field_9236 is true and no explosion was made.
        method_31472();
    }
}
