/*
 * Arrow whose effect fires on field_1331 collisions and on block hits. In both cases it goes
 * through handleArrowCollision, and applyEffect calls applyFlashEffect with radius and duration.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.projectile.IFlashEffect;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3965;

public class FlashArrow extends ThematicArrow implements IFlashEffect {

    public FlashArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public void onCollision(class_1297 entity, class_239 hitResult) {
        // Other result types are ignored here; block hits reach handleArrowCollision through
        // onBlockHit instead.
        if (hitResult.method_17783().equals(class_239.class_240.field_1331)) {
            handleArrowCollision(entity, hitResult);
        }
    }

    @Override
    public void onBlockHit(class_3965 blockHitResult) {
        super.onBlockHit(blockHitResult);
        // arrowEntity may be null here, so the effect runs only when it is set, and only after the
        // parent's block handling has run.
        if (arrowEntity != null) {
            handleArrowCollision(arrowEntity, blockHitResult);
        }
    }

    @Override
    public void applyEffect(class_1937 world, class_243 pos, class_1309 attacker, class_239 hitResult) {
        applyFlashEffect(world, pos, attacker, radius(), duration());
    }
}
