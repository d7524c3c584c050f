/*
 * A gun round that leaves movement, hits and effects to EffectProjectileEntity. This class only
 * caps its life at 40 ticks and spawns one trail particle per tick on the client.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2394;
import net.minecraft.class_2398;

/**
 * Gun round fired by an ability: it flies straight, leaves a trail of its particle and hands what
 * it hits to its effects.
 */
public class BulletEntity extends EffectProjectileEntity {
    private static final int MAX_AGE = 40;
    /**
     * Default trail for rounds built through the type-only constructor; the trail is not written
     * to NBT here.
     */
    private class_2394 trail = class_2398.field_22247;

    public BulletEntity(class_1299<? extends BulletEntity> type, class_1937 world) {
        super(type, world);
    }

    public BulletEntity(class_1937 world, class_1657 owner, float damage, List<AbilityEffect> effects, class_2394 trail) {
        super(ThematicEntities.BULLET_ENTITY_TYPE, world, owner, damage, effects);
        this.trail = trail;
    }

    @Override
    protected int getMaxAge() {
        return MAX_AGE;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Client only, skipping ticks 0 and 1; each tick adds one motionless particle at the
        // round's current position.
        if (this.method_37908().field_9236 && this.field_6012 > 1) {
            this.method_37908().method_8406(this.trail, this.method_23317(), this.method_23318(), this.method_23321(), 0, 0, 0);
        }
    }
}
