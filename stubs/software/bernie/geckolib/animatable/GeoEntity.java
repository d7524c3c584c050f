// Stand-in for GeckoLib's GeoEntity: animated entities, keyed by their entity id.
package software.bernie.geckolib.animatable;

import net.minecraft.class_1297;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoEntity extends GeoAnimatable {
    // The real server side sends a packet to trackers; in-process the shared manager is updated directly.
    default void triggerAnim(String controllerName, String animName) {
        class_1297 entity = (class_1297) this;
        getAnimatableInstanceCache().getManagerForId(entity.method_5628()).tryTriggerAnimation(controllerName, animName);
    }

    default void stopTriggeredAnimation(String controllerName) {
        class_1297 entity = (class_1297) this;
        getAnimatableInstanceCache().getManagerForId(entity.method_5628()).stopTriggeredAnimation(controllerName);
    }

    @Override
    default double getTick(Object entity) {
        return ((class_1297) entity).field_6012;
    }
}
