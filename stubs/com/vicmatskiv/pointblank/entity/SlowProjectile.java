// Stand-in for Point Blank's SlowProjectile: its visible, slower bullet entity, which hurts what it hits for its
// shooter.
package com.vicmatskiv.pointblank.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_3966;

public abstract class SlowProjectile extends class_1676 {
    protected float damage;

    protected SlowProjectile(class_1299<? extends SlowProjectile> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_7454(class_3966 hit) {
        class_1297 owner = method_24921();
        hit.method_17782().method_5643(method_48923().method_48811(this, owner), damage);
        method_31472();
    }
}
