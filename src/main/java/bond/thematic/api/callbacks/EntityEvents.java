/*
 * Declares the callback interfaces for entity-level hook points, grouped as nested types with no
 * shared state. Most take the affected entity and return a primitive boolean. SwimHeightCallback
 * returns a boxed Double and TargetVehicleCallback returns an entity, so those two can also answer
 * null.
 */
package bond.thematic.api.callbacks;

import net.minecraft.class_1297;
import net.minecraft.class_1313;
import net.minecraft.class_243;

public class EntityEvents {
    public interface MovementCallback {
        boolean onMovement(class_1297 entity, class_1313 movementType, class_243 movement);
    }

    public interface ProjectileHitCallback {
        boolean onProjectileHitCheck(class_1297 target);
    }

    public interface SneakingCallback {
        boolean onSneakingCheck(class_1297 target);
    }

    public interface GravityCallback {
        boolean onGravityCheck(class_1297 target);
    }

    public interface PassengerPositionCallback {
        boolean onUpdatePassengerPosition(class_1297 target, class_1297 passenger, class_1297.class_4738 callback);
    }

    public interface PassengerAcceptCallback {
        boolean onCouldAcceptPassenger(class_1297 client);
    }

    public interface WaterStateCallback {
        boolean onWaterStateCheck(class_1297 entity);
    }

    public interface SwimHeightCallback {
        Double onSwimHeightCheck(class_1297 entity);
    }

    public interface WaterTouchCallback {
        boolean onWaterTouchCheck(class_1297 entity);
    }

    public interface TargetVehicleCallback {
        class_1297 onTargetVehicleCheck(class_1297 self);
    }

    /**
     * This is the only hook here that receives an incoming value, so an implementation can return
     * initialValue to leave the outcome as it was.
     */
    public interface PowderSnowCallback {
        boolean onPowderSnowContact(class_1297 entity, boolean initialValue);
    }
}
