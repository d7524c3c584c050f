// Stand-in for Cardinal Components' ComponentRegistry: one key per component id.
package dev.onyxstudios.cca.api.v3.component;

import net.minecraft.class_2960;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Accepts any id, unlike Cardinal Components, which rejects ids not declared under
 * "cardinal-components" in a mod's fabric.mod.json.
 */
public final class ComponentRegistry {
    private static final Map<class_2960, ComponentKey<?>> KEYS = new LinkedHashMap<>();

    private ComponentRegistry() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <C extends Component> ComponentKey<C> getOrCreate(class_2960 id, Class<C> componentClass) {
        ComponentKey<?> existing = KEYS.get(id);
        if (existing != null) {
            if (existing.getComponentClass() != componentClass) {
                throw new IllegalStateException("Component " + id + " is already registered with class " + existing.getComponentClass().getName());
            }
            return (ComponentKey<C>) existing;
        }
        ComponentKey<C> key = new ComponentKey<>(id, componentClass);
        KEYS.put(id, key);
        return key;
    }
}
