// Stand-in for Fabric API's ColorProviderRegistry: tint providers for blocks and items.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1935;
import net.minecraft.class_2248;
import net.minecraft.class_322;
import net.minecraft.class_326;

public final class ColorProviderRegistry<T, P> {
    public static final ColorProviderRegistry<class_1935, class_326> ITEM = new ColorProviderRegistry<>();
    public static final ColorProviderRegistry<class_2248, class_322> BLOCK = new ColorProviderRegistry<>();

    // Keyed by the object as registered (a block given to ITEM stays a block key).
    public final Map<T, P> providers = new LinkedHashMap<>();

    private ColorProviderRegistry() {
    }

    @SafeVarargs
    public final void register(P provider, T... objects) {
        for (T object : objects) providers.put(object, provider);
    }

    public P get(T object) {
        P provider = providers.get(object);
        if (provider != null || !(object instanceof class_1935 convertible)) return provider;
        for (Map.Entry<T, P> entry : providers.entrySet()) {
            if (entry.getKey() instanceof class_1935 key && key.method_8389() == convertible.method_8389()) return entry.getValue();
        }
        return null;
    }
}
