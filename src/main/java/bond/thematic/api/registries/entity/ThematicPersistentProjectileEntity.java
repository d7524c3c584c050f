package bond.thematic.api.registries.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

/**
 * Base of the mod's non-arrow projectiles (beams, knives, constructs ...). Unlike an arrow, one
 * that has nothing to hand back does not stay stuck in a block.
 */
public abstract class ThematicPersistentProjectileEntity extends class_1665 {
    /**
     * Ticks spent in a block before an empty-handed projectile goes: 100 ticks is five seconds at
     * 20 ticks a second.
     */
    private static final int STUCK_LIFETIME = 100;

    protected ThematicPersistentProjectileEntity(class_1299<? extends ThematicPersistentProjectileEntity> type, class_1937 world) {
        super(type, world);
    }

    protected ThematicPersistentProjectileEntity(class_1299<? extends ThematicPersistentProjectileEntity> type, class_1309 owner, class_1937 world) {
        super(type, owner, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // field_7576 counts the ticks spent stuck in a block.
        if (!this.method_37908().field_9236 && !this.method_31481() && this.field_7588
                && this.field_7576 >= STUCK_LIFETIME && this.method_7445().method_7960()) {
            this.method_31472();
        }
    }

    @Override
    protected class_1799 method_7445() {
        return class_1799.field_8037;
    }
}
