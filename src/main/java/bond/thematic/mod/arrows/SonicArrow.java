/*
 * Defines an arrow that overrides only collision, sending it to ThematicArrow's two-argument
 * handleArrowCollision. Anything sonic comes from the ISonicEffect interface it implements rather
 * than from code in this class.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.projectile.ISonicEffect;

import net.minecraft.class_1297;
import net.minecraft.class_239;

public class SonicArrow extends ThematicArrow implements ISonicEffect {
    public SonicArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public void onCollision(class_1297 entity, class_239 hitResult) {
        this.handleArrowCollision(entity, hitResult);
    }
}
