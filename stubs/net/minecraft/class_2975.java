// Stand-in for Minecraft's ConfiguredFeature (class_2975): a feature read from data/<ns>/worldgen/configured_feature/<path>.json.
// Trees ("minecraft:tree") are placed as a straight trunk of trunk_provider's block under layers of foliage_provider's block.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

public record class_2975<FC, F>(String type, JsonObject config) {
    public static class_2975<?, ?> load(class_2960 id) {
        class_2960 file = new class_2960(id.method_12836(), "worldgen/configured_feature/" + id.method_12832() + ".json");
        Optional<class_3298> resource = new class_3300.ClassPath(class_3264.field_14190).method_14486(file);
        if (resource.isEmpty()) return null;
        try (Reader reader = new InputStreamReader(resource.get().method_14482(), StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            return new class_2975<>(json.get("type").getAsString(), json.getAsJsonObject("config"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // generate: false when the feature is not a tree or its trunk has no room.
    public boolean method_12862(class_3218 world, class_5819 random, class_2338 origin) {
        if (!type.equals("minecraft:tree")) return false;
        JsonObject trunkPlacer = config.getAsJsonObject("trunk_placer");
        int height = trunkPlacer.get("base_height").getAsInt() + random.method_43048(number(trunkPlacer, "height_rand_a") + 1)
                + random.method_43048(number(trunkPlacer, "height_rand_b") + 1);
        for (int y = 0; y < height; y++) {
            if (!world.method_8320(origin.method_10086(y)).method_26215()) return false;
        }
        // Only each provider's state Name is read, so the block's default state is used: its
        // Properties and any provider kind other than a single fixed state are ignored.
        class_2680 log = state(config.getAsJsonObject("trunk_provider"));
        class_2680 leaves = state(config.getAsJsonObject("foliage_provider"));
        JsonObject foliage = config.getAsJsonObject("foliage_placer");
        // Radius must be a plain number here; an int provider written as a JSON object makes
        // getAsInt throw, where the game samples it.
        int radius = foliage.get("radius").getAsInt(), layers = foliage.has("height") ? foliage.get("height").getAsInt() : 3;
        class_2338 top = origin.method_10086(height);
        // Layers from the top down, each one wider until the full radius: a rounded crown over the trunk's end.
        for (int layer = 0; layer <= layers; layer++) {
            int r = Math.min(radius, layer);
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    class_2338 pos = top.method_10069(dx, -layer, dz);
                    if (world.method_8320(pos).method_26215()) world.method_8652(pos, leaves, 19);
                }
            }
        }
        for (int y = 0; y < height; y++) world.method_8652(origin.method_10086(y), log, 19);
        return true;
    }

    private static int number(JsonObject json, String key) {
        return json.has(key) ? json.get(key).getAsInt() : 0;
    }

    private static class_2680 state(JsonObject provider) {
        class_2248 block = class_7923.field_41175.method_10223(new class_2960(provider.getAsJsonObject("state").get("Name").getAsString()));
        return block.method_9564();
    }
}
