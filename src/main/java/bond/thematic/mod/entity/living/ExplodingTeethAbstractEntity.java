/*
 * A throwable on the shared exploding-throwable base, using the teeth entity type. It is set to
 * explode on a 90-tick timer instead of on impact; the one-argument constructor passes a null
 * owner.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.entity.AbstractExplodeThrowableEntity;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1309;
import net.minecraft.class_1937;

public class ExplodingTeethAbstractEntity extends AbstractExplodeThrowableEntity {

    public ExplodingTeethAbstractEntity(class_1937 world) {
        this(world, null);
    }

    public ExplodingTeethAbstractEntity(class_1937 world, class_1309 owner) {
        super(ThematicEntities.TEETH_ENTITY, world, owner);
        this.explodeTime = 90;
        this.explodeOnImpact = false;
    }

}
