/*
 * Fires extra volleys through applyMulti while in flight, pacing them with an "age" int kept in
 * the arrow's PersistentDataComponent. Collisions go to handleArrowCollision with the flag false.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.projectile.IMultishotEffect;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.PersistentDataComponent;
import bond.thematic.api.registries.entity.ThematicArrowEntity;

import net.minecraft.class_1297;
import net.minecraft.class_239;
import net.minecraft.class_2497;
import net.minecraft.class_2520;

public class MultishotArrow extends ThematicArrow implements IMultishotEffect {

    public MultishotArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public void onCollision(class_1297 entity, class_239 hitResult) {
        handleArrowCollision(entity, hitResult, false);
    }

    @Override
    public void tick(ThematicArrowEntity entity) {
        super.tick(entity);
        // This checks the entity passed in, so a grounded arrow stops its own volleys.
        if (entity.method_24828()) return;
        // Once alreadyCollided reports true, no further volleys are fired.
        if (alreadyCollided(entity)) return;

        // Counts ticks in flight and fires a volley every seventh tick
        PersistentDataComponent data = EntityComponents.PERSISTENT_DATA_COMPONENT.get(entity);
        class_2520 age = data.get("age");
        // A missing or non-int "age" tag counts as 0.
        int currentAge = (age instanceof class_2497 nbtInt) ? nbtInt.method_10701() : 0;

        // From 0, the stored age runs 1 through 6 over six ticks. The seventh tick sees 6, stores
        // 0 and calls applyMulti, so a fresh arrow fires first on its seventh in-flight tick.
        if (currentAge < 6) {
            data.set("age", class_2497.method_23247(currentAge + 1));
        } else {
            data.set("age", class_2497.method_23247(0));
            applyMulti(entity);
        }
    }
}
