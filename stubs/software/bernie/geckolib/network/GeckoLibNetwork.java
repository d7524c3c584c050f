// Stand-in for GeckoLib's network hub: only the registry of synced singleton animatables, since
// animation triggers reach the one in-process client directly.
package software.bernie.geckolib.network;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public final class GeckoLibNetwork {
    private static final Map<String, GeoAnimatable> SYNCED_ANIMATABLES = new HashMap<>();

    public static synchronized void registerSyncedAnimatable(GeoAnimatable animatable) {
        GeoAnimatable existing = SYNCED_ANIMATABLES.put(animatable.getClass().toString(), animatable);
        if (existing == null)
            return;
        // Same rule as the library: only one instance of a class may be registered.
        SYNCED_ANIMATABLES.put(animatable.getClass().toString(), existing);
    }

    public static synchronized GeoAnimatable getSyncedAnimatable(String className) {
        return SYNCED_ANIMATABLES.get(className);
    }
}
