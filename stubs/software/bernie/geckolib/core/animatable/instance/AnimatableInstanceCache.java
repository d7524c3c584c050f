// Stand-in for GeckoLib's AnimatableInstanceCache: hands out the animation manager of one instance id.
package software.bernie.geckolib.core.animatable.instance;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;

public abstract class AnimatableInstanceCache {
    protected final GeoAnimatable animatable;

    public AnimatableInstanceCache(GeoAnimatable animatable) {
        this.animatable = animatable;
    }

    // Raw on purpose: callers take it both by cast and by plain assignment at their own type.
    @SuppressWarnings("rawtypes")
    public abstract AnimatableManager getManagerForId(long uniqueId);
}
