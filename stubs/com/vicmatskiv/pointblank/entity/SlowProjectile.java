// Stand-in for Point Blank's SlowProjectile: its visible, slower bullet entity.
package com.vicmatskiv.pointblank.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1676;
import net.minecraft.class_1937;

public abstract class SlowProjectile extends class_1676 {
    protected SlowProjectile(class_1299<? extends SlowProjectile> entityType, class_1937 world) {
        super(entityType, world);
    }
}
