// Stand-in for Fabric API's ResourceManagerHelper: reload listeners per resource type, run by the host on each reload.
package net.fabricmc.fabric.api.resource;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_4013;

public final class ResourceManagerHelper {
    private static final Map<class_3264, ResourceManagerHelper> HELPERS = new EnumMap<>(class_3264.class);

    public final List<IdentifiableResourceReloadListener> listeners = new ArrayList<>();

    private ResourceManagerHelper() {
    }

    public static ResourceManagerHelper get(class_3264 type) {
        return HELPERS.computeIfAbsent(type, t -> new ResourceManagerHelper());
    }

    public void registerReloadListener(IdentifiableResourceReloadListener listener) {
        // A second listener with an id already present is ignored.
        for (IdentifiableResourceReloadListener existing : listeners) {
            if (existing.getFabricId().equals(listener.getFabricId())) return;
        }
        listeners.add(listener);
    }

    // What the host does on a reload: run every listener of this type, in registration order.
    public void reload(class_3300 manager) {
        // Non-synchronous listeners are skipped and dependencies are ignored, unlike the game,
        // which orders all listeners by them.
        for (IdentifiableResourceReloadListener listener : listeners) {
            if (listener instanceof class_4013 synchronous) synchronous.method_14491(manager);
        }
    }
}
