// Stand-in for Minecraft's RevengeGoal (class_1399): targets whatever last attacked the mob.
package net.minecraft;

import java.util.EnumSet;

public class class_1399 extends class_1405 {
    private final Class<?>[] noRevengeTypes;
    private int lastAttackedTime;

    public class_1399(class_1314 pathAwareEntity, Class<?>... clazz) {
        super(pathAwareEntity, true);
        this.noRevengeTypes = clazz;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18408));
    }

    @Override
    public boolean method_6264() {
        class_1309 attacker = field_6660.method_6065();
        if (attacker == null || field_6660.method_6117() == lastAttackedTime) return false;
        for (Class<?> type : noRevengeTypes) {
            if (type.isInstance(attacker)) return false;
        }
        return method_6328(attacker, class_4051.method_36625());
    }

    @Override
    public void method_6269() {
        this.target = field_6660.method_6065();
        field_6660.method_5980(target);
        this.lastAttackedTime = field_6660.method_6117();
        super.method_6269();
    }
}
