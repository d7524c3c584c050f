// Stand-in for GeckoLib's SingletonGeoAnimatable: one object animated per instance id (items).
package software.bernie.geckolib.animatable;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_1297;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.network.GeckoLibNetwork;

public interface SingletonGeoAnimatable extends GeoAnimatable {
    static void registerSyncedAnimatable(GeoAnimatable animatable) {
        GeckoLibNetwork.registerSyncedAnimatable(animatable);
    }

    // Client side plays at once; server side reaches the (in-process) client only for registered
    // animatables, as the real sync packet does.
    default void triggerAnim(class_1297 relatedEntity, long instanceId, String controllerName, String animName) {
        if (!relatedEntity.method_37908().field_9236 && GeckoLibNetwork.getSyncedAnimatable(getClass().toString()) == null)
            return;
        getAnimatableInstanceCache().getManagerForId(instanceId).tryTriggerAnimation(controllerName, animName);
    }

    /**
     * This stops locally on either side, where GeckoLib's server side sends a stop packet instead.
     */
    default void stopTriggeredAnim(class_1297 relatedEntity, long instanceId, String controllerName) {
        getAnimatableInstanceCache().getManagerForId(instanceId).stopTriggeredAnimation(controllerName);
    }

    default void createRenderer(Consumer<Object> consumer) {
    }

    default Supplier<Object> getRenderProvider() {
        return null;
    }
}
