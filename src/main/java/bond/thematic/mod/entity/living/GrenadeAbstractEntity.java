/*
 * A throwable grenade that only defines the blast; AbstractExplodeThrowableEntity decides when
 * explode runs, with explodeTime set to 60. On a class_3218 world it collects candidates in a
 * cube, skips those the owner may not hit, and drops any outside the sphere. Each hit is damaged
 * by method_7448() times a falloff and knocked outward. Particles and a sound follow. The entity
 * is discarded in every case.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.entity.AbstractExplodeThrowableEntity;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Hand grenade: it goes off on impact or when its fuse burns down, hurting everything its thrower
 * may hit within the blast radius for its damage (less toward the edge) and throwing it clear.
 * The blast spares the thrower, their allies and the terrain.
 */
public class GrenadeAbstractEntity extends AbstractExplodeThrowableEntity {
    private static final double BLAST_RADIUS = 4.0;
    private static final int FUSE_TICKS = 60;

    public GrenadeAbstractEntity(class_1299<? extends GrenadeAbstractEntity> type, class_1937 world) {
        super(type, world, null);
        // Both constructors set the same fuse: 60.
        this.explodeTime = FUSE_TICKS;
    }

    public GrenadeAbstractEntity(class_1937 world, class_1657 owner) {
        super(ThematicEntities.GRENADE_ENTITY_TYPE, world, owner);
        this.explodeTime = FUSE_TICKS;
    }

    @Override
    protected void explode(class_1937 world, class_2338 pos) {
        if (world instanceof class_3218 serverWorld) {
            class_243 center = this.method_19538();
            class_1297 owner = this.method_24921();
            // The box reaches 4 blocks along each axis, so its corners lie outside the blast. The
            // distance check below drops those.
            for (class_1309 target : AbilityUtils.aoeTargets(world, new class_238(center, center).method_1014(BLAST_RADIUS))) {
                // A living owner uses canHit. Otherwise only the owner entity itself is skipped,
                // so with no owner everything is hit.
                if (owner instanceof class_1309 living ? !AbilityUtils.canHit(living, target) : target == owner) continue;
                double distance = Math.sqrt(target.method_5707(center));
                if (distance > BLAST_RADIUS) continue;
                // Runs from full damage at the centre down to half at the edge. At 2 blocks: 1 −
                // 2/4 × 0.5 = 0.75.
                float falloff = (float) (1.0 - distance / BLAST_RADIUS * 0.5);
                target.method_5643(this.method_48923().method_48819(this, owner), (float) this.method_7448() * falloff);
                class_243 away = target.method_19538().method_1020(center);
                // A target at the exact centre has no direction away from it, so it is pushed
                // straight up instead.
                class_243 push = away.method_1027() < 1.0E-4 ? new class_243(0, 1, 0) : away.method_1029();
                // 0.8 outward horizontally plus a fixed 0.4 upward.
                target.method_5762(push.field_1352 * 0.8, 0.4, push.field_1350 * 0.8);
                target.field_6037 = true;
            }
            serverWorld.method_14199(class_2398.field_11236, center.field_1352, center.field_1351, center.field_1350, 3, 1.0, 0.5, 1.0, 0.0);
            serverWorld.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_15152, class_3419.field_15245, 2.0f, 1.0f);
        }
        // Outside the server branch too, so the client copy is also discarded.
        this.method_31472();
    }
}
