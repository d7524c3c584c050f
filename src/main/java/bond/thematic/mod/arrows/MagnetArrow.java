/*
 * Each tick on the server, applies the magnet effect at the arrow's position with radius() while
 * its owner is a class_1657. It does not call super.tick.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.projectile.IMagnetLike;
import bond.thematic.api.registries.entity.ThematicArrowEntity;

import net.minecraft.class_1657;

public class MagnetArrow extends ThematicArrow implements IMagnetLike {

    public MagnetArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public void tick(ThematicArrowEntity entity) {
        if (entity.method_37908().field_9236) return;

        if (entity.method_24921() instanceof class_1657 owner) {
            applyMagnetEffect(entity.method_37908(), entity.method_19538(), owner, radius());
        }

        // Once field_6012 reaches duration(), for example 200, the arrow is removed, whether or
        // not an owner was found.
        if (entity.field_6012 >= duration()) {
            entity.method_31472();
        }
    }
}
