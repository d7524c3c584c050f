/*
 * Defines an arrow that calls ThematicArrow's three-argument handleArrowCollision with false as
 * the last argument. The other arrows in this package use the two-argument form.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.projectile.IUSBEffect;

import net.minecraft.class_1297;
import net.minecraft.class_239;

public class USBArrow extends ThematicArrow implements IUSBEffect {
    public USBArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public void onCollision(class_1297 entity, class_239 hitResult) {
        this.handleArrowCollision(entity, hitResult, false);
    }
}
