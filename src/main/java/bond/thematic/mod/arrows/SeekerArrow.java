/*
 * Passes every collision to handleArrowCollision with the flag false, and describes its effect
 * through getStatusEffects as one field_5912 effect built from duration() and amplifier().
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.projectile.IStatusEffect;
import bond.thematic.api.registries.effect.ThematicStatusEffects;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_239;

public class SeekerArrow extends ThematicArrow implements IStatusEffect {

    public SeekerArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public void onCollision(class_1297 entity, class_239 hitResult) {
        handleArrowCollision(entity, hitResult, false);
    }

    @Override
    public List<class_1293> getStatusEffects() {
        // A new list and effect are built on each call, with both values truncated to int, so a
        // duration of 99.9 becomes 99.
        return List.of(
                new class_1293(ThematicStatusEffects.field_5912, (int) duration(), (int) amplifier())
        );
    }
}
