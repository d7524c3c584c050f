/*
 * Steers a projectile on the server each tick, before the base tick moves it. It aims at its
 * target while keeping at least its current speed, and trails a particle on clients.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2398;

/**
 * Guided missile: it keeps its launch speed and curves toward its target while the target lives;
 * without one it flies straight. Its effects go off where it hits.
 */
public class MissileEntity extends EffectProjectileEntity {
    private static final int MAX_AGE = 100;
    private static final double HOMING_FACTOR = 0.2;

    public MissileEntity(class_1299<? extends MissileEntity> type, class_1937 world) {
        super(type, world);
    }

    public MissileEntity(class_1937 world, class_1657 owner, float damage, List<AbilityEffect> effects) {
        super(ThematicEntities.MISSILE_ENTITY_TYPE, world, owner, damage, effects);
    }

    @Override
    protected int getMaxAge() {
        return MAX_AGE;
    }

    @Override
    public void method_5773() {
        class_1309 target = this.getTarget();
        if (target != null && !this.method_37908().field_9236) {
            // The speed passed is the current one with a floor of 0.5, so a missile slowed to 0.3
            // is pushed back up to 0.5. With no target the base tick runs unchanged.
            homeOn(target, HOMING_FACTOR, Math.max(0.5, this.method_18798().method_1033()));
        }
        super.method_5773();
        if (this.method_37908().field_9236) {
            // One particle per client tick at the current position, with no spread or motion.
            this.method_37908().method_8406(class_2398.field_11251, this.method_23317(), this.method_23318(), this.method_23321(), 0, 0, 0);
        }
    }
}
