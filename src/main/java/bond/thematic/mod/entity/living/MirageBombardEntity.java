package bond.thematic.mod.entity.living;

import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_5134;

/**
 * Frozen afterimage left behind by mirage bombard. It holds the owner's pose where it was left,
 * and when it fades it strikes everything around it with the owner's attack damage.
 */
public class MirageBombardEntity extends MirageEntity {
    private static final int LIFETIME = 30;
    private static final double STRIKE_RADIUS = 2.5;

    public MirageBombardEntity(class_1299<? extends MirageBombardEntity> type, class_1937 world) {
        super(type, world);
        this.method_5875(true);
    }

    public MirageBombardEntity(class_1937 world) {
        this(ThematicEntities.MIRAGE_BOMBARD_ENTITY_TYPE, world);
    }

    @Override
    protected int getLifetime() {
        return LIFETIME;
    }

    @Override
    public void method_5773() {
        // Velocity is reset before the parent tick, so movement from the last tick never carries
        // over and the copy stays where it was left.
        this.method_18799(class_243.field_1353);
        super.method_5773();
    }

    @Override
    protected void onFade(class_1657 owner) {
        // Read when the copy fades, not when it was made, so any change to the owner's value in
        // between counts.
        float damage = (float) owner.method_26825(class_5134.field_23721);
        // No distance check follows, so everything the grown box touches is struck, corners
        // included.
        for (class_1309 target : AbilityUtils.aoeTargets(owner.method_37908(), this.method_5829().method_1014(STRIKE_RADIUS))) {
            // Mirages, this one included, are never struck.
            if (target instanceof MirageEntity || !AbilityUtils.canHit(owner, target)) continue;
            target.method_5643(this.method_48923().method_48802(owner), damage);
        }
    }
}
