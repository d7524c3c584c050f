/*
 * Keeps the suit-bench recipes in one static map keyed by recipe id. init registers a reload
 * listener with the server data resources; each reload clears the map and refills it from the
 * recipe JSON files whose type matches, so init has to run before data loads for any recipes to
 * appear.
 */
package bond.thematic.api.registries.recipe;

import bond.thematic.mod.Constants;
import bond.thematic.mod.Thematic;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

import org.jetbrains.annotations.Nullable;

/**
 * The suit-bench recipes: every data/<namespace>/recipes/*.json whose type is thematic:suit_bench,
 * read again on each data reload. A recipe naming an unknown item is skipped with a warning.
 */
public class ThematicRecipes {
    /**
     * Shared by getRecipe and getRecipes; a LinkedHashMap keeps the order the files were listed
     * in.
     */
    private static final Map<class_2960, SuitRecipe> SUIT_RECIPES = new LinkedHashMap<>();

    public static void init() {
        ResourceManagerHelper serverData = ResourceManagerHelper.get(class_3264.field_14190);
        // Without the server data helper no listener can be registered, so recipes stay empty
        // rather than startup failing.
        if (serverData == null) {
            Thematic.LOGGER.error("No server data resources, suit bench recipes will not load");
            return;
        }
        serverData.registerReloadListener(new SimpleSynchronousResourceReloadListener() {
            @Override
            public class_2960 getFabricId() {
                return Constants.SUIT_BENCH_RECIPES;
            }

            @Override
            public void method_14491(class_3300 manager) {
                load(manager);
            }
        });
    }

    private static void load(class_3300 manager) {
        // Cleared first so recipes removed from data packs do not survive a reload.
        SUIT_RECIPES.clear();
        String type = Constants.SUIT_BENCH_RECIPES.toString();
        for (Map.Entry<class_2960, class_3298> entry : manager.method_14488("recipes", id -> id.method_12832().endsWith(".json")).entrySet()) {
            class_2960 file = entry.getKey();
            // Drops the folder and the extension: data/x/recipes/gear/cape.json, found as
            // x:recipes/gear/cape.json, becomes x:gear/cape.
            class_2960 id = class_2960.method_43902(file.method_12836(), file.method_12832().substring("recipes/".length(), file.method_12832().length() - ".json".length()));
            try (Reader reader = new InputStreamReader(entry.getValue().method_14482(), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                // Files of other recipe types share the folder and are passed over without a
                // warning.
                if (!json.has("type") || !type.equals(json.get("type").getAsString())) continue;
                SUIT_RECIPES.put(id, SuitRecipe.fromJson(id, json));
            } catch (Exception e) {
                Thematic.LOGGER.warn("Skipping suit bench recipe {}: {}", id, e.getMessage());
            }
        }
        Thematic.LOGGER.info("Loaded {} suit bench recipes", SUIT_RECIPES.size());
    }

    @Nullable
    public static SuitRecipe getRecipe(class_2960 id) {
        return SUIT_RECIPES.get(id);
    }

    public static Collection<SuitRecipe> getRecipes() {
        // A read-only view that tracks the map, so it reflects later reloads.
        return Collections.unmodifiableCollection(SUIT_RECIPES.values());
    }
}
