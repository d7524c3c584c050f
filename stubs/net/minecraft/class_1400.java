// Stand-in for Minecraft's ActiveTargetGoal (class_1400): targets the closest matching living entity in follow range.
package net.minecraft;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.function.Predicate;

public class class_1400<T extends class_1309> extends class_1405 {
    protected final Class<T> targetClass;
    protected final int reciprocalChance;
    protected class_4051 targetPredicate;
    protected class_1309 field_6644;

    public class_1400(class_1308 mobEntity, Class<T> clazz, boolean checkVisibility) {
        this(mobEntity, clazz, 10, checkVisibility, false, null);
    }

    public class_1400(class_1308 mobEntity, Class<T> clazz, int reciprocalChance, boolean checkVisibility, boolean checkCanNavigate, Predicate<class_1309> predicate) {
        super(mobEntity, checkVisibility);
        this.targetClass = clazz;
        this.reciprocalChance = reciprocalChance;
        this.targetPredicate = predicate == null ? class_4051.method_36625() : class_4051.method_36625().method_18420(predicate);
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18408));
    }

    @Override
    public boolean method_6264() {
        if (reciprocalChance > 0 && field_6660.method_6051().method_43048(reciprocalChance) != 0) return false;
        double range = getFollowRange();
        class_238 box = field_6660.method_5829().method_1009(range, 4.0, range);
        this.field_6644 = field_6660.method_37908().method_8390(targetClass, box, e -> method_6328(e, targetPredicate)).stream()
                .min(Comparator.comparingDouble(e -> e.method_5858(field_6660))).orElse(null);
        return this.field_6644 != null;
    }

    @Override
    public void method_6269() {
        field_6660.method_5980(field_6644);
        super.method_6269();
    }
}
