/*
 * Defines an arrow that sends collisions to ThematicArrow's two-argument handler. Through
 * IStatusEffect it supplies a fixed list of three status effects, all sized from this arrow's
 * duration() and amplifier().
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.projectile.IStatusEffect;
import bond.thematic.api.registries.effect.ThematicStatusEffects;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_239;

public class TranqArrow extends ThematicArrow implements IStatusEffect {
    public TranqArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public void onCollision(class_1297 entity, class_239 hitResult) {
        this.handleArrowCollision(entity, hitResult);
    }

    @Override
    public List<class_1293> getStatusEffects() {
        // Builds a new immutable list on each call, and all three effects share one amplifier. The
        // first effect gets the full duration and the other two get half. The cast applies before
        // the division, so a duration of 101.8 becomes 101 for the first effect and 50 for the
        // others.
        return List.of(
                new class_1293(ThematicStatusEffects.field_5909, (int) duration(), (int) amplifier()),
                new class_1293(ThematicStatusEffects.field_5916, (int) duration() / 2, (int) amplifier()),
                new class_1293(ThematicStatusEffects.STAGGER, (int) duration() / 2, (int) amplifier())
        );
    }
}
