// Stand-in for GeckoLib's InstancedAnimatableInstanceCache: one manager for an entity or block entity.
package software.bernie.geckolib.core.animatable.instance;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;

public class InstancedAnimatableInstanceCache extends AnimatableInstanceCache {
    protected AnimatableManager<?> manager;

    public InstancedAnimatableInstanceCache(GeoAnimatable animatable) {
        super(animatable);
    }

    // The id is ignored: the cache belongs to a single object.
    @Override
    @SuppressWarnings("rawtypes")
    public AnimatableManager getManagerForId(long uniqueId) {
        if (this.manager == null)
            this.manager = new AnimatableManager<>(this.animatable);
        return this.manager;
    }
}
