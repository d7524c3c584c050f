// Stand-in for Minecraft's SimpleRegistry (class_2370): values in registration order under unique ids, and tags.
// Tags come from data/<namespace>/tags/<registry>/<path>.json on the class path, on top of built-in vanilla tags.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Unlike the game's registry, which refuses additions once frozen and gets its tags from data
 * packs on reload, this stub accepts add at any time and builds each tag on first request, keeping
 * that tag's raw values per tag id for later calls.
 */
public class class_2370<T> implements class_2378<T> {
    private static final Map<String, List<String>> BUILTIN_TAGS = new HashMap<>();
    private static class_3300 dataResources;

    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();
    private final Map<class_2960, Optional<List<String>>> tagValues = new HashMap<>();

    public class_2370(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    void add(class_2960 id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + key.method_29177());
        if (byValue.containsKey(value)) throw new IllegalStateException("Adding duplicate value '" + value + "' to registry " + key.method_29177());
        class_6880.class_6883<T> entry = new class_6880.class_6883<>(this, class_5321.method_29179(key, id), value);
        byId.put(id, entry);
        byValue.put(value, entry);
    }

    public class_2960 method_10221(T value) {
        class_6880.class_6883<T> entry = byValue.get(value);
        return entry == null ? null : entry.method_40230().get().method_29177();
    }

    public T method_10223(class_2960 id) {
        class_7923.bootstrap();
        class_6880.class_6883<T> entry = id == null ? null : byId.get(id);
        return entry == null ? null : entry.comp_349();
    }

    public boolean method_10250(class_2960 id) {
        class_7923.bootstrap();
        return byId.containsKey(id);
    }

    public Set<class_2960> method_10235() {
        class_7923.bootstrap();
        return Collections.unmodifiableSet(byId.keySet());
    }

    public class_6880.class_6883<T> method_47983(T value) {
        class_6880.class_6883<T> entry = byValue.get(value);
        if (entry == null) throw new IllegalStateException("Trying to access unbound value '" + value + "' from registry " + key.method_29177());
        return entry;
    }

    public Iterator<T> iterator() {
        class_7923.bootstrap();
        List<T> values = new ArrayList<>();
        for (class_6880.class_6883<T> entry : byId.values()) values.add(entry.comp_349());
        return values.iterator();
    }

    // Empty when no tag file and no built-in tag defines it; entries not (yet) registered are left out.
    public Optional<class_6885.class_6888<T>> method_40266(class_6862<T> tag) {
        class_7923.bootstrap();
        if (tagValues(tag.comp_327()).isEmpty()) return Optional.empty();
        List<class_6880<T>> entries = new ArrayList<>();
        resolve(tag.comp_327(), entries, new HashSet<>());
        return Optional.of(new class_6885.class_6888<>(tag, entries));
    }

    boolean isIn(class_6880<T> entry, class_6862<T> tag) {
        return method_40266(tag).map(list -> list.method_40241(entry)).orElse(false);
    }

    private void resolve(class_2960 tagId, List<class_6880<T>> out, Set<class_2960> visited) {
        if (!visited.add(tagId)) return;
        for (String value : tagValues(tagId).orElse(List.of())) {
            if (value.startsWith("#")) {
                resolve(new class_2960(value.substring(1)), out, visited);
            } else {
                class_6880.class_6883<T> entry = byId.get(new class_2960(value));
                if (entry != null && !out.contains(entry)) out.add(entry);
            }
        }
    }

    private Optional<List<String>> tagValues(class_2960 tagId) {
        return tagValues.computeIfAbsent(tagId, this::loadTag);
    }

    private Optional<List<String>> loadTag(class_2960 tagId) {
        List<String> builtin = BUILTIN_TAGS.get(key.method_29177() + "|" + tagId);
        List<String> values = builtin == null ? new ArrayList<>() : new ArrayList<>(builtin);
        boolean found = builtin != null;
        if (dataResources == null) dataResources = new class_3300.ClassPath(class_3264.field_14190);
        class_2960 file = new class_2960(tagId.method_12836(), "tags/" + tagDirectory() + "/" + tagId.method_12832() + ".json");
        for (class_3298 resource : dataResources.method_14489(file)) {
            found = true;
            try (InputStream in = resource.method_14482(); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                if (json.has("replace") && json.get("replace").getAsBoolean()) values.clear();
                for (JsonElement value : json.getAsJsonArray("values")) {
                    // The required flag of an object entry is read nowhere, so every id is treated
                    // alike; the game fails the tag load when a required entry is missing.
                    values.add(value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString());
                }
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("Couldn't read tag " + tagId + " of registry " + key.method_29177(), e);
            }
        }
        return found ? Optional.of(values) : Optional.empty();
    }

    private String tagDirectory() {
        String path = key.method_29177().method_12832();
        return switch (path) {
            case "block", "item", "fluid", "entity_type", "game_event" -> path + "s";
            default -> path;
        };
    }

    // Declares the contents of a vanilla tag, since the game's own data is not on the class path.
    static <T> class_6862<T> builtinTag(class_5321<? extends class_2378<T>> registry, String id, String... values) {
        class_6862<T> tag = class_6862.method_40092(registry, new class_2960(id));
        BUILTIN_TAGS.put(registry.method_29177() + "|" + tag.comp_327(), List.of(values));
        return tag;
    }

    public class_6880.class_6883<T> method_40290(class_5321<T> key) {
        class_7923.bootstrap();
        // Matches on the value id alone, so a key from another registry with the same id still
        // finds an entry here; the game matches the whole key.
        class_6880.class_6883<T> entry = byId.get(key.method_29177());
        if (entry == null) throw new IllegalStateException("Missing key in " + this.key.method_29177() + ": " + key.method_29177());
        return entry;
    }

    class_5321<? extends class_2378<T>> key() { return key; }

    @Override
    public String toString() {
        return "Registry[" + key.method_29177() + " (" + byId.size() + ")]";
    }
}
