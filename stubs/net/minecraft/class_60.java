// Stand-in for Minecraft's LootManager (class_60): loot tables loaded from data, changed by mods as they load.
package net.minecraft;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.fabricmc.fabric.api.loot.v2.LootTableSource;

public class class_60 {
    // Vanilla tables the game would load from its own data; without the game's files they start empty.
    private static final List<String> VANILLA_TABLES = List.of("gameplay/fishing", "gameplay/fishing/fish", "gameplay/fishing/junk", "gameplay/fishing/treasure");

    private final Map<class_2960, class_52> tables = new LinkedHashMap<>();

    public class_52 method_367(class_2960 id) {
        return tables.getOrDefault(id, class_52.field_948);
    }

    // Reads every loot_tables/**.json of the resources, then lets LootTableEvents.MODIFY listeners change each table.
    public void reload(class_3300 resources) {
        Map<class_2960, class_52.class_53> builders = new LinkedHashMap<>();
        Map<class_2960, LootTableSource> sources = new LinkedHashMap<>();
        for (String path : VANILLA_TABLES) {
            builders.put(new class_2960("minecraft", path), new class_52.class_53());
            sources.put(new class_2960("minecraft", path), LootTableSource.VANILLA);
        }
        resources.method_14488("loot_tables", id -> id.method_12832().endsWith(".json")).forEach((file, resource) -> {
            String path = file.method_12832();
            class_2960 id = new class_2960(file.method_12836(), path.substring("loot_tables/".length(), path.length() - ".json".length()));
            try (Reader reader = new InputStreamReader(resource.method_14482(), StandardCharsets.UTF_8)) {
                // A table that fails to parse throws here and ends the whole reload, while the
                // game logs such a table and loads the rest.
                builders.put(id, parse(JsonParser.parseReader(reader).getAsJsonObject()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            sources.putIfAbsent(id, id.method_12836().equals("minecraft") ? LootTableSource.VANILLA : LootTableSource.MOD);
        });
        tables.clear();
        builders.forEach((id, builder) -> {
            LootTableEvents.MODIFY.invoker().modifyLootTable(resources, this, id, builder, sources.get(id));
            tables.put(id, builder.method_338());
        });
    }

    // Pools with their rolls and their item and loot_table entries; other entry kinds are left out.
    private static class_52.class_53 parse(JsonObject json) {
        class_52.class_53 builder = new class_52.class_53();
        if (!json.has("pools")) return builder;
        for (JsonElement poolElement : json.getAsJsonArray("pools")) {
            JsonObject pool = poolElement.getAsJsonObject();
            // Only rolls is read from a pool; bonus_rolls, conditions and functions of the pool
            // and its entries, and entry quality, are dropped, though the game applies them.
            class_55.class_56 poolBuilder = class_55.method_347().method_352(class_44.method_32448(rolls(pool.get("rolls"))));
            if (pool.has("entries")) {
                for (JsonElement entryElement : pool.getAsJsonArray("entries")) {
                    JsonObject entry = entryElement.getAsJsonObject();
                    String type = entry.get("type").getAsString().replace("minecraft:", "");
                    int weight = entry.has("weight") ? entry.get("weight").getAsInt() : 1;
                    class_2960 name = entry.has("name") ? new class_2960(entry.get("name").getAsString()) : null;
                    if (type.equals("loot_table")) {
                        poolBuilder.method_351(class_83.method_428(name).method_437(weight));
                    } else if (type.equals("item")) {
                        class_77 item = new class_77(name, weight);
                        poolBuilder.method_351(new class_79.class_80() {
                            public class_79 method_419() { return item; }
                        });
                    }
                }
            }
            builder.pool(poolBuilder.method_355());
        }
        return builder;
    }

    // A number or a {"type": constant|uniform, ...} provider; a range counts as its lower end.
    private static float rolls(JsonElement rolls) {
        // A pool without rolls gets one roll here; the game rejects such a pool as invalid.
        if (rolls == null) return 1;
        if (rolls.isJsonPrimitive()) return rolls.getAsFloat();
        JsonObject provider = rolls.getAsJsonObject();
        return provider.has("value") ? provider.get("value").getAsFloat() : provider.get("min").getAsFloat();
    }
}
