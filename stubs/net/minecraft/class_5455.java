// Stand-in for Minecraft's DynamicRegistryManager (class_5455): the registries by key, the static ones plus those built from data.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public interface class_5455 {
    // The one manager every world answers with, built on first use.
    class_5455 INSTANCE = new Impl();

    <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key);

    final class Impl implements class_5455 {
        private final Map<class_5321<?>, class_2378<?>> registries = new HashMap<>();

        private Impl() {
            for (Field field : class_7923.class.getFields()) {
                try {
                    if (field.get(null) instanceof class_2370<?> registry) registries.put(registry.key(), registry);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            registries.put(class_7924.field_42534, new DamageTypes());
        }

        @SuppressWarnings("unchecked")
        public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
            class_2378<E> registry = (class_2378<E>) registries.get(key);
            if (registry == null) throw new IllegalStateException("Missing registry: " + key);
            return registry;
        }
    }

    // Damage types: the vanilla ones (with their vanilla tags, as DamageSources defines them) and every
    // data/<namespace>/damage_type/<name>.json on the class path.
    final class DamageTypes extends class_2370<class_8110> {
        private DamageTypes() {
            super(class_7924.field_42534);
            class_8109.vanillaTypes().forEach((id, entry) -> add(id, entry.comp_349()));
            class_3300 resources = new class_3300.ClassPath(class_3264.field_14190);
            resources.method_14488("damage_type", id -> id.method_12832().endsWith(".json")).forEach((file, resource) -> {
                String path = file.method_12832();
                class_2960 id = new class_2960(file.method_12836(), path.substring("damage_type/".length(), path.length() - ".json".length()));
                // A file whose id is already registered is skipped, so, unlike a Minecraft data
                // pack, it cannot replace a vanilla damage type.
                if (method_10250(id)) return;
                try (InputStream in = resource.method_14482(); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    // Only message_id is read, while Minecraft's damage type also takes scaling
                    // and exhaustion, plus optional effects and a death message type.
                    add(id, new class_8110(json.get("message_id").getAsString()));
                } catch (IOException | RuntimeException e) {
                    throw new IllegalStateException("Couldn't read damage type " + id, e);
                }
            });
        }

        @Override
        boolean isIn(class_6880<class_8110> entry, class_6862<class_8110> tag) {
            if (super.isIn(entry, tag)) return true;
            class_2960 id = entry.method_40230().map(class_5321::method_29177).orElse(null);
            return id != null && id.method_12836().equals("minecraft") && class_8109.entry(id).method_40220(tag);
        }
    }
}
