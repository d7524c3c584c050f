package bond.thematic.api.registries.entity.ai;

import java.util.function.Predicate;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1400;

/**
 * Target goal for summoned mobs. The predicate names who to spare (the owner and the owner's
 * allies): such entities are never picked, and a mob that already targets one lets go of it.
 * A living target the mob was given keeps priority over a new pick.
 */
public class AvoidOwnerTargetGoal<T extends class_1309> extends class_1400<T> {
    private final Predicate<class_1309> avoid;

    public AvoidOwnerTargetGoal(class_1308 mob, Class<T> targetClass, int reciprocalChance, boolean checkVisibility, boolean checkCanNavigate, Predicate<class_1309> avoid) {
        // The same predicate, negated, filters candidates, so a spared entity is never picked.
        super(mob, targetClass, reciprocalChance, checkVisibility, checkCanNavigate, entity -> !avoid.test(entity));
        this.avoid = avoid;
    }

    @Override
    public boolean method_6264() {
        class_1309 current = field_6660.method_5968();
        if (current != null && avoid.test(current)) {
            field_6660.method_5980(null);
            current = null;
        }
        if (current != null && current.method_5805()) return false;
        return super.method_6264();
    }

    @Override
    public boolean method_6266() {
        class_1309 current = field_6660.method_5968();
        if (current != null && avoid.test(current)) return false;
        return super.method_6266();
    }
}
