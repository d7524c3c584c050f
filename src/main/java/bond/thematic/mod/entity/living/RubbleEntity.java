/*
 * Smashes on the server through explode. Each living entity within 2.5 blocks of its position
 * takes the projectile's damage and is pushed outward and upward, except those its thrower may not
 * hit. Stone break particles and a sound follow. It is removed on either side once explode runs,
 * and only the constructor that takes an owner sets it to explode on impact.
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
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Chunk of rubble torn up and hurled: it smashes apart where it lands, hurting everything its
 * thrower may hit close by for its damage and knocking it back. While held before the throw it
 * passes through everything.
 */
public class RubbleEntity extends AbstractExplodeThrowableEntity {
    private static final double SMASH_RADIUS = 2.5;

    public RubbleEntity(class_1299<? extends RubbleEntity> type, class_1937 world) {
        // No owner is passed, and explodeOnImpact keeps its default.
        super(type, world, null);
    }

    public RubbleEntity(class_1937 world, class_1657 owner) {
        super(ThematicEntities.RUBBLE_ENTITY_TYPE, world, owner);
        this.explodeOnImpact = true;
    }

    @Override
    protected void explode(class_1937 world, class_2338 pos) {
        if (world instanceof class_3218 serverWorld) {
            class_243 center = this.method_19538();
            class_1297 owner = this.method_24921();
            for (class_1309 target : AbilityUtils.aoeTargets(world, new class_238(center, center).method_1014(SMASH_RADIUS))) {
                // With a living owner, canHit decides; with any other owner only the owner itself
                // is skipped, and with no owner nothing is skipped.
                if (owner instanceof class_1309 living ? !AbilityUtils.canHit(living, target) : target == owner) continue;
                // The query box is a 5-block cube, so its corners are trimmed to a sphere. An
                // offset of (2, 2, 0) lies inside the box, but its squared distance of 8 is over
                // 6.25, so it is skipped.
                if (target.method_5707(center) > SMASH_RADIUS * SMASH_RADIUS) continue;
                target.method_5643(this.method_48923().method_48811(this, owner == null ? this : owner), (float) this.method_7448());
                class_243 away = target.method_19538().method_1020(center);
                // A target right at the center has no outward direction, so it is pushed straight
                // up instead.
                class_243 push = away.method_1027() < 1.0E-4 ? new class_243(0, 1, 0) : away.method_1029();
                // The push is 0.6 horizontally along the outward direction plus a fixed 0.3 lift;
                // for example, a target 2 blocks east gets (0.6, 0.3, 0).
                target.method_5762(push.field_1352 * 0.6, 0.3, push.field_1350 * 0.6);
                target.field_6037 = true;
            }
            serverWorld.method_14199(new class_2388(class_2398.field_11217, class_2246.field_10340.method_9564()), center.field_1352, center.field_1351, center.field_1350, 40, 0.8, 0.5, 0.8, 0.1);
            serverWorld.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_15152, class_3419.field_15245, 1.0f, 1.3f);
        }
        // Removed even on a client world, where nothing is damaged.
        this.method_31472();
    }
}
