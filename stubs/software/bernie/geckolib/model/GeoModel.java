// Stand-in for GeckoLib's GeoModel: asset locations of an animatable, and the animation pass that
// runs its controllers.
package software.bernie.geckolib.model;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class GeoModel<T extends GeoAnimatable> {
    public abstract class_2960 getModelResource(T animatable);

    public abstract class_2960 getTextureResource(T animatable);

    public abstract class_2960 getAnimationResource(T animatable);

    public class_2960[] getAnimationResourceFallbacks(T animatable) {
        return new class_2960[0];
    }

    public class_1921 getRenderType(T animatable, class_2960 texture) {
        return class_1921.method_23578(texture);
    }

    public BakedGeoModel getBakedModel(class_2960 location) {
        BakedGeoModel model = GeckoLibCache.getBakedModels().get(location);
        if (model == null)
            throw new IllegalArgumentException("Unable to find model: " + location);
        return model;
    }

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
    }

    // Runs every controller of the instance once (manager data is visible to the handlers), then the
    // model's own custom animations.
    @SuppressWarnings("unchecked")
    public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
        manager.getExtraData().forEach(animationState.getExtraData()::putIfAbsent);
        // Controllers run without any tick or bone work, and the TICK data the renderers set is
        // never read; GeckoLib uses that tick to time keyframes and apply them to the model's
        // bones.
        for (AnimationController<T> controller : manager.getAnimationControllers().values())
            controller.process(animationState);
        setCustomAnimations(animatable, instanceId, animationState);
    }
}
