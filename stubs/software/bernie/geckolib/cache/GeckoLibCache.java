// Stand-in for GeckoLib's GeckoLibCache: the baked models by resource id (no geo files are parsed
// here, so it holds only what is put into it).
package software.bernie.geckolib.cache;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import software.bernie.geckolib.cache.object.BakedGeoModel;

public final class GeckoLibCache {
    private static final Map<class_2960, BakedGeoModel> BAKED_MODELS = new HashMap<>();

    public static Map<class_2960, BakedGeoModel> getBakedModels() {
        return BAKED_MODELS;
    }
}
