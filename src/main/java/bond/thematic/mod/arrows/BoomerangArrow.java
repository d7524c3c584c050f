/*
 * Arrow that flies out, turns back, and steers toward its owner on each tick until it is close
 * enough to be ended. The flight phase is kept as a "returning" byte in the entity's persistent
 * data component. tick sets that byte through startReturn, and both tick and onEntityHit read it
 * back. While returning, the arrow passes through its own owner, and any other entity it hits ends
 * it.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.projectile.IBoomerangLike;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.PersistentDataComponent;
import bond.thematic.api.registries.entity.ThematicArrowEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_2481;
import net.minecraft.class_2520;
import net.minecraft.class_3417;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

/**
 * Boomerang arrow that returns to the shooter.
 */
public class BoomerangArrow extends ThematicArrow implements IBoomerangLike {

    public BoomerangArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public float customSpeed() {
        return 2.0F;
    }

    @Override
    public void onBlockHit(class_3965 blockHitResult) {
        // Block hits are ignored
    }

    @Override
    public boolean shouldBreakOnPlayerCollision() {
        return false;
    }

    @Override
    public void tick(ThematicArrowEntity entity) {
        // Nothing below runs while the world's field_9236 flag is set, so phase changes and
        // steering happen only where that flag is false.
        if (entity.method_37908().field_9236) {
            return;
        }

        // A missing or non-byte "returning" entry counts as not returning; only a byte equal to 1
        // means the return phase has begun.
        boolean returning = false;
        PersistentDataComponent persistentData = EntityComponents.PERSISTENT_DATA_COMPONENT.get(entity);
        class_2520 element = persistentData.get("returning");
        if (element instanceof class_2481 nbtByte) {
            returning = nbtByte.method_10698() == 1;
        }

        // method_5875 gets false while returning and true while flying out, so that flag flips on
        // the first tick after the phase changes.
        if (returning) {
            handleReturn(entity);
            entity.method_5875(false);
        } else {
            entity.method_5875(true);

            // Example: for an arrow that is not ATTACHED, the first tick on which field_6012 is 18
            // or more calls startReturn; an ATTACHED arrow never starts returning here.
            if (entity.field_6012 > 17 && !entity.method_5841().method_12789(ThematicArrowEntity.ATTACHED)) {
                startReturn(entity);
            }
        }
    }

    /**
     * Marks the arrow as returning in persistent data, clears ATTACHED so a stuck arrow is
     * released, and plays field_14698 with arguments 10 and 1.
     */
    private void startReturn(ThematicArrowEntity entity) {
        PersistentDataComponent persistentData = EntityComponents.PERSISTENT_DATA_COMPONENT.get(entity);
        persistentData.set("returning", class_2481.field_21027);
        entity.method_5841().method_12778(ThematicArrowEntity.ATTACHED, false);
        entity.method_5783(class_3417.field_14698, 10F, 1F);
    }

    /**
     * Aims at a point 0.5 below the owner's method_33571 position and replaces the velocity each
     * tick. The arrow is ended once it is within 1.5 of the owner, or at once if the owner is not
     * a class_1309.
     */
    private void handleReturn(ThematicArrowEntity entity) {
        if (entity.method_24921() instanceof class_1309 owner) {
            class_243 ownerPos = owner.method_33571().method_1023(0, 0.5, 0);
            // The offset is normalised, so only returnSpeed sets the pace: a returnSpeed of 2
            // gives a velocity of length 2 whether the owner is near or far.
            class_243 direction = ownerPos.method_1020(entity.method_19538()).method_1029();

            double speed = returnSpeed();

            entity.method_18799(direction.method_1021(speed));
            entity.field_6037 = true;

            if (entity.method_5739(owner) < 1.5) {
                entity.method_31472();
            }
        } else {
            entity.method_31472();
        }
    }

    @Override
    public boolean onEntityHit(ThematicArrowEntity projectile, class_1297 attacker, class_3966 entityHitResult) {
        boolean returning = false;
        PersistentDataComponent persistentData = EntityComponents.PERSISTENT_DATA_COMPONENT.get(projectile);
        class_2520 element = persistentData.get("returning");
        if (element instanceof class_2481 nbtByte) {
            returning = nbtByte.method_10698() == 1;
        }

        if (returning && entityHitResult.method_17782() == attacker) {
            return false;
        }

        super.onEntityHit(projectile, attacker, entityHitResult);

        if (returning && projectile.method_5805()) {
            projectile.method_31472();
        }

        return true;
    }
}
