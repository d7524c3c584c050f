// Stand-in for Minecraft's LookAtEntityGoal (class_1361): looks at the closest entity of a class in range for a while.
package net.minecraft;

import java.util.Comparator;
import java.util.EnumSet;

public class class_1361 extends class_1352 {
    protected final class_1308 mob;
    protected final Class<? extends class_1309> targetType;
    protected final float range;
    protected class_1297 target;
    private int lookTime;

    public class_1361(class_1308 mobEntity, Class<? extends class_1309> clazz, float range) {
        this.mob = mobEntity;
        this.targetType = clazz;
        this.range = range;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        // Minecraft starts only with a small random chance on each check, 0.02 by default; this
        // stub starts whenever it finds a target.
        if (mob.method_5968() != null) {
            target = mob.method_5968();
        } else {
            class_238 box = mob.method_5829().method_1009(range, 3.0, range);
            target = mob.method_37908().method_8390(targetType, box, e -> e != mob && e.method_5805()).stream()
                    .filter(e -> e.method_5858(mob) <= range * range)
                    .min(Comparator.comparingDouble(e -> e.method_5858(mob))).orElse(null);
        }
        return target != null;
    }

    @Override
    public boolean method_6266() {
        return target != null && target.method_5805() && mob.method_5858(target) <= range * range && lookTime > 0;
    }

    @Override
    public void method_6269() { lookTime = 40 + mob.method_6051().method_43048(40); }

    @Override
    public void method_6270() { target = null; }

    @Override
    public void method_6268() {
        if (target == null) return;
        mob.method_5988().method_6226(target, mob.method_5986(), mob.method_5978());
        lookTime--;
    }
}
