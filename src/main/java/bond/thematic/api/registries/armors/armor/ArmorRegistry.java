/*
 * Keeps the registered armors and alts and, on each server-data reload, refills them from JSON
 * armor definitions. The listener that init registers decodes every matching file into an
 * ArmorCodec. It then orders the codecs so that one naming another staged armor among its tags is
 * applied after it. Each codec is merged with its parent by resolveInheritance and passed to
 * loadArmorCodec, which refills the registered ThematicArmor or ThematicArmorAlt with the same
 * identifier. Objects must be registered through registerArmor or registerAlt before a reload,
 * since processArmorCodec skips identifiers with nothing registered. CODEC_CACHE is cleared when
 * each reload starts, and currentResourceManager is set only while one runs.
 */
package bond.thematic.api.registries.armors.armor;

import bond.thematic.api.ability.AbilityCodec;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.StatRegistry;
import bond.thematic.api.registries.armors.tag.ArmorTag;
import bond.thematic.api.registries.armors.tag.ArmorTagRegistry;
import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.mod.Thematic;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1741;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ArmorRegistry {

    /**
     * Accepts only non-null ids whose method_12832() string ends in ".json";
     * armorIdentifierFromPath depends on that suffix when it cuts off the last five characters.
     */
    public static final Predicate<class_2960> JSON_PREDICATE = path -> path != null && path.method_12832().endsWith(".json");
    public static final class_1741 THEMATIC_ARMOR_MATERIAL = new ThematicArmorMaterial();

    /**
     * Kept in registration order; getArmor and getAlt scan these lists linearly and return the
     * first match.
     */
    private static final ArrayList<ThematicArmor> ARMORS = new ArrayList<>();
    private static final ArrayList<ThematicArmorAlt> ALTS = new ArrayList<>();
    /**
     * Parents already decoded and resolved by resolveInheritance, keyed by the parent id named in
     * the child codec.
     */
    private static final Map<class_2960, ArmorCodec> CODEC_CACHE = new HashMap<>();
    /**
     * Non-null only while a reload runs; resolveInheritance returns codecs unmerged whenever this
     * is null.
     */
    private static class_3300 currentResourceManager;

    private ArmorRegistry() {
    }
    
    /**
     * If the server-data helper is missing, only an error is logged and no armor JSON is ever
     * applied.
     */
    public static void init() {
        ArmorTagRegistry.init();
        final ResourceManagerHelper serverData = ResourceManagerHelper.get(class_3264.field_14190);

        if(serverData == null) {
            Thematic.LOGGER.error("Failed to get SERVER_DATA ResourceManagerHelper");
            return;
        }
        
        serverData.registerReloadListener(new SimpleSynchronousResourceReloadListener() {
            @NotNull
            @Override
            public class_2960 getFabricId() {
                return Objects.requireNonNull(class_2960.method_43902("thematic", "armors"));
            }

            @Override
            public void method_14491(@NotNull class_3300 manager) {
                // Clearing first stops parents cached during an earlier reload from being merged
                // into this one, so edited parent files are read again.
                CODEC_CACHE.clear();
                currentResourceManager = manager;
                Map<class_2960, class_3298> resources = manager.method_14488("armors", JSON_PREDICATE);

                // Keyed by the derived identifier for base armors and by the full path for alts, so
                // an armor and its alt sharing an identifier are both kept.
                Map<String, Pair<ArmorCodec, class_2960>> stagedArmors = new HashMap<>();

                // Phase 1: Load all raw codecs
                for (Map.Entry<class_2960, class_3298> entry : resources.entrySet()) {
                    class_2960 path = entry.getKey();
                    class_3298 resource = entry.getValue();

                    // A file that fails to parse or decode is logged and never staged, so
                    // loadArmorCodec is not called for it and its armor keeps the settings from
                    // the previous load.
                    try (Reader reader = new BufferedReader(new InputStreamReader(resource.method_14482()))) {
                        JsonElement json = JsonParser.parseReader(reader);
                        String identifier = armorIdentifierFromPath(path);
                        
                        // armorIdentifierFromPath gives null when nothing lies between the first
                        // slash and the extension.
                        if (identifier == null || identifier.isEmpty()) {
                            Thematic.LOGGER.error("Invalid armor identifier from path: {}", path);
                            continue;
                        }

                        DataResult<ArmorCodec> result = ArmorCodec.CODEC.decode(JsonOps.INSTANCE, json).map(Pair::getFirst);
                        // When two base files derive the same identifier, the one put later
                        // replaces the earlier staged entry.
                        result.result().ifPresentOrElse(
                                rawArmor -> stagedArmors.put(path.method_12832().contains("/alt/") ? path.toString() : identifier, Pair.of(rawArmor, path)),
                                () -> Thematic.LOGGER.error("Failed to load armor at {}", path)
                        );
                    } catch (JsonSyntaxException | IOException e) {
                        Thematic.LOGGER.error("Failed to parse armor at {}", path, e);
                    }
                }

                // Phase 2: Resolve dependencies via topological loading
                List<String> queue = new ArrayList<>(stagedArmors.keySet());
                Set<String> processed = new HashSet<>();
                boolean progressMade = true;

                // Each pass loads every queued armor whose tags name no staged key that is still
                // unprocessed, and the loop ends when the queue is empty or a whole pass loads
                // nothing. Example: if A lists tag "B" and B is staged, A waits until B is
                // processed, in the same pass if B came earlier in the iteration, otherwise in the
                // next one.
                while (!queue.isEmpty() && progressMade) {
                    progressMade = false;
                    Iterator<String> iterator = queue.iterator();
                    
                    while (iterator.hasNext()) {
                        String id = iterator.next();
                        Pair<ArmorCodec, class_2960> entry = stagedArmors.get(id);
                        ArmorCodec codec = entry.getFirst();
                        class_2960 path = entry.getSecond();

                        boolean canLoad = true;
                        // Tags are compared with staging keys, so only a tag equal to a base
                        // armor's identifier (or an alt's full path string) creates an ordering
                        // dependency; tag names that match no staged key impose no wait.
                        for (String tagId : codec.tags()) {
                            if (stagedArmors.containsKey(tagId) && !processed.contains(tagId)) {
                                canLoad = false;
                                break;
                            }
                        }

                        if (canLoad) {
                            ArmorCodec resolvedArmor = resolveInheritance(codec, path);
                            // The identifier is derived again from the path instead of reusing id,
                            // because alt keys are full path strings while getAlt needs the
                            // stripped identifier.
                            processArmorCodec(resolvedArmor, armorIdentifierFromPath(path), path);
                            processed.add(id);
                            // Removing through the iterator keeps the rest of this pass scanning
                            // without a ConcurrentModificationException.
                            iterator.remove();
                            progressMade = true;
                        }
                    }
                }

                // Fallback for circular dependencies or unresolved ones
                for (String id : queue) {
                    // Whatever remains could not be ordered, for example A tagged "B" and B tagged
                    // "A", where no pass can load either one; these are loaded in queue order
                    // anyway.
                    Thematic.LOGGER.warn("Force loading armor '{}' due to unresolved or circular dependencies.", id);
                    Pair<ArmorCodec, class_2960> entry = stagedArmors.get(id);
                    ArmorCodec resolvedArmor = resolveInheritance(entry.getFirst(), entry.getSecond());
                    processArmorCodec(resolvedArmor, armorIdentifierFromPath(entry.getSecond()), entry.getSecond());
                }

                // Cleared so resolveInheritance cannot reach this manager once the reload is over.
                currentResourceManager = null;
            }
        });
    }

    @Deprecated
    private static void processArmorResource(@NotNull class_2960 path, @NotNull class_3298 resource) {
    }

    /**
     * Returns the codec merged with its parent, resolving the parent's own parent first by
     * recursion, so a chain C→B→A merges A into B and then that result into C. A parent comes from
     * CODEC_CACHE or from a fresh scan of all armor files for one with the same method_12836()
     * value whose derived identifier equals the parent's method_12832(); only the first such file
     * is read. If the parent can't be found or decoded, an error is logged and the codec is
     * returned unmerged.
     */
    private static ArmorCodec resolveInheritance(@NotNull ArmorCodec codec, @NotNull class_2960 currentPath) {
        if (!codec.hasParent() || currentResourceManager == null) return codec;
        // A parent names an armor file as namespace:identifier; once resolved it is cached for this reload.
        class_2960 parentId = codec.parent();
        ArmorCodec parent = CODEC_CACHE.get(parentId);
        if (parent == null) {
            for (Map.Entry<class_2960, class_3298> entry : currentResourceManager.method_14488("armors", JSON_PREDICATE).entrySet()) {
                class_2960 path = entry.getKey();
                if (!path.method_12836().equals(parentId.method_12836()) || !parentId.method_12832().equals(armorIdentifierFromPath(path))) continue;
                try (Reader reader = new BufferedReader(new InputStreamReader(entry.getValue().method_14482()))) {
                    ArmorCodec raw = ArmorCodec.CODEC.decode(JsonOps.INSTANCE, JsonParser.parseReader(reader)).result().map(Pair::getFirst).orElse(null);
                    if (raw != null) parent = resolveInheritance(raw, path);
                } catch (JsonSyntaxException | IOException e) {
                    Thematic.LOGGER.error("Failed to parse parent armor at {}", path, e);
                }
                break;
            }
            if (parent == null) {
                Thematic.LOGGER.error("Parent armor {} of {} could not be loaded", parentId, currentPath);
                return codec;
            }
            // Only successful resolutions are cached, so a parent that failed is looked for again
            // by every child that names it.
            CODEC_CACHE.put(parentId, parent);
        }
        return codec.mergeWithParent(parent);
    }

    private static void processArmorCodec(@NotNull ArmorCodec armor, @NotNull String identifier, @NotNull class_2960 path) {
        // The alt choice checks the path for an "/alt/" folder, matching armorIdentifierFromPath.
        boolean isAlt = path.method_12832().contains("/alt/");
        // The same identifier can name both a base armor and an alt, so the "/alt/" check alone
        // decides which list is searched.
        ThematicArmor thematicArmor = isAlt ? ArmorRegistry.getAlt(identifier) : ArmorRegistry.getArmor(identifier);
        if (thematicArmor == null) return;
        ArmorRegistry.loadArmorCodec(armor, thematicArmor, isAlt);
    }

    /**
     * Calls reset() first, then handles each tag in listed order, adding its stats, abilities,
     * fighting types and attributes, and finally applies the armor's own values. Stats and
     * abilities accumulate through addStat and addAbility. Fighting types are set again by every
     * non-empty list, so the armor's own list is set last, after any tag's, and a later tag's list
     * is set after an earlier one's. Attributes from all tags are gathered first, the armor's own
     * are appended, and the combined list is set once.
     */
    public static void loadArmorCodec(@NotNull ArmorCodec armor, @NotNull ThematicArmor thematicArmor, boolean isAlt) {
        thematicArmor.reset();
        thematicArmor.setArmorFlight(armor.flightType());

        List<AttributeCodec> allAttributes = new java.util.ArrayList<>();

        for (String tagId : armor.tags()) {
            thematicArmor.addTag(tagId);
            // An unknown tag id is still recorded through addTag; it just contributes no stats,
            // abilities, fighting types or attributes, and a warning is logged.
            ArmorTag tag = ArmorTagRegistry.get(tagId);
            if (tag != null) {
                for (Stat.StatCaps stat : tag.stats()) {
                    if (stat != null && stat.identifier() != null) {
                        class_2960 statId = class_2960.method_12829(stat.identifier());
                        // A stat is applied only when its identifier parses and StatRegistry holds
                        // it; any other entry is skipped without a log message.
                        if (statId != null && StatRegistry.getStats().containsKey(statId)) {
                            Stat statObj = StatRegistry.getStat(statId);
                            if (statObj != null) {
                                thematicArmor.addStat(statObj, stat.minimum(), stat.maximum());
                            }
                        }
                    }
                }
                for (AbilityCodec ability : tag.abilities()) {
                    if (ability != null) thematicArmor.addAbility(ability);
                }
                List<String> fightingTypesList = tag.fighting_types();
                if (!fightingTypesList.isEmpty()) {
                    List<ThematicArmor.FIGHTING_TYPE> validTypes = new java.util.ArrayList<>();
                    for (String typeStr : fightingTypesList) {
                        if (typeStr != null && !typeStr.isEmpty()) {
                            try {
                                validTypes.add(ThematicArmor.FIGHTING_TYPE.valueOf(typeStr));
                            } catch (IllegalArgumentException e) {
                                Thematic.LOGGER.warn("Invalid fighting type in tag {}: {}", tagId, typeStr);
                            }
                        }
                    }
                    // valueOf needs the exact enum constant name, so a bad name is dropped with a
                    // warning; if every name is bad, an empty array is still passed to
                    // setFightingType.
                    thematicArmor.setFightingType(validTypes.toArray(new ThematicArmor.FIGHTING_TYPE[0]));
                }
                allAttributes.addAll(tag.attributes());
            } else {
                Thematic.LOGGER.warn("Unknown tag: {}", tagId);
            }
        }

        for (Stat.StatCaps stat : armor.stats()) {
            if (stat != null && stat.identifier() != null) {
                class_2960 statId = class_2960.method_12829(stat.identifier());
                if (statId != null && StatRegistry.getStats().containsKey(statId)) {
                    Stat statObj = StatRegistry.getStat(statId);
                    if (statObj != null) {
                        thematicArmor.addStat(statObj, stat.minimum(), stat.maximum());
                    }
                }
            }
        }

        for (AbilityCodec ability : armor.abilities()) {
            if (ability != null) thematicArmor.addAbility(ability);
        }

        // Applied after all tags, so a non-empty list here is the last one passed to
        // setFightingType.
        List<String> fightingTypesList = armor.fighting_types();
        if (!fightingTypesList.isEmpty()) {
            List<ThematicArmor.FIGHTING_TYPE> validTypes = new java.util.ArrayList<>();
            for (String typeStr : fightingTypesList) {
                if (typeStr != null && !typeStr.isEmpty()) {
                    try {
                        validTypes.add(ThematicArmor.FIGHTING_TYPE.valueOf(typeStr));
                    } catch (IllegalArgumentException e) {
                        Thematic.LOGGER.warn("Invalid fighting type: {}", typeStr);
                    }
                }
            }
            thematicArmor.setFightingType(validTypes.toArray(new ThematicArmor.FIGHTING_TYPE[0]));
        }

        thematicArmor.setTier(armor.tier());
        thematicArmor.setRecipe(armor.recipe());
        thematicArmor.setGuns(new ArrayList<>(armor.guns()));
        thematicArmor.setWip(armor.isWip());
        thematicArmor.setCraftingConfig(armor.crafting());

        allAttributes.addAll(armor.attributes());
        // Tag attributes come first in the list, followed by the armor's own.
        thematicArmor.setAttributes(allAttributes);

        thematicArmor.setBoss(armor.boss());
    }

    @Nullable
    public static String armorIdentifierFromPath(@Nullable class_2960 location) {
        if (location == null) return null;
        String path = location.method_12832();
        if (path == null || path.isEmpty()) return null;
        path = path.replaceFirst("armors/[^/]+/", "armors/");
        path = path.replaceFirst("/alt/", "/");
        int startIndex = path.indexOf("/") + 1;
        int endIndex = path.length() - ".json".length();
        if (endIndex <= startIndex) return null;
        return path.substring(startIndex, endIndex);
    }

    @NotNull
    public static ArrayList<ThematicArmor> getArmors() {
        // Returns a new list, so callers can't change the registry by editing it, though the armor
        // objects are the same ones.
        return new ArrayList<>(ARMORS);
    }

    @NotNull
    public static ArrayList<ThematicArmorAlt> getAlts() {
        return new ArrayList<>(ALTS);
    }

    @Nullable
    public static ThematicArmor getArmor(@Nullable String id) {
        // Null or empty ids return null without scanning.
        if (id == null || id.isEmpty()) return null;
        for (ThematicArmor armor : ARMORS) {
            if (armor != null && id.equals(armor.getArmorId())) return armor;
        }
        return null;
    }

    @Nullable
    public static ThematicArmorAlt getAlt(@Nullable String id) {
        if (id == null || id.isEmpty()) return null;
        for (ThematicArmorAlt armor : ALTS) {
            // Alts are matched by getAltID.
            if (armor != null && id.equals(armor.getAltID())) return armor;
        }
        return null;
    }

    @NotNull
    public static ThematicArmor registerArmor(@Nullable ThematicArmor armor) {
        if (armor == null) {
            throw new IllegalArgumentException("Cannot register null armor");
        }

        String armorId = armor.getArmorId();
        if (armorId.isEmpty()) {
            throw new IllegalArgumentException("Armor has invalid ID");
        }

        if (ARMORS.contains(armor)) {
            throw new IllegalArgumentException("Duplicate armor id tried to register: '" + armor.method_7848() + "'");
        }

        ARMORS.add(armor);

        class_2960 identifier = armor.getIdentifier();
        ItemRegistry.registerItem(armor, identifier);

        handleDevEnvironmentTasks(armor);

        return armor;
    }

    @NotNull
    public static ThematicArmorAlt registerAlt(@Nullable ThematicArmorAlt armor) {
        if (armor == null) {
            throw new IllegalArgumentException("Cannot register null alt armor");
        }

        String armorId = armor.getArmorId();
        if (armorId == null || armorId.isEmpty()) {
            throw new IllegalArgumentException("Alt armor has invalid ID");
        }

        if (ALTS.contains(armor)) {
            throw new IllegalArgumentException("Duplicate armor alt id tried to register: '" + armor.method_7848() + "'");
        }

        ALTS.add(armor);

        class_2960 identifier = armor.getIdentifier();
        if (identifier != null) {
            ItemRegistry.registerItem(armor, identifier);
        }

        handleDevEnvironmentTasks(armor);

        return armor;
    }

    private static void handleDevEnvironmentTasks(@NotNull ThematicArmor armor) {
        // Runs only in a development environment on a non-server side; all paths are built from
        // the parent of the game directory.
        if(!FabricLoader.getInstance().isDevelopmentEnvironment() || FabricLoader.getInstance().getEnvironmentType().equals(EnvType.SERVER)) return;

        String armorId = armor.getArmorId();
        if (armorId == null || armorId.isEmpty()) return;

        final String baseDir = FabricLoader.getInstance().getGameDir().getParent().toString();
        final String modelsDir = baseDir + "/src/main/resources/assets/thematic/models/item/";
        final String geoDir = baseDir + "/src/main/resources/assets/thematic/geo/";

        File itemModelTemplate = new File(modelsDir + "base.json");
        File armorGeoModel = new File(geoDir + "armor/" + armorId + ".geo.json");
        File itemModelFile = new File(modelsDir + armorId + ".json");
        File handGeoModelFile = new File(geoDir + "hand/" + armorId + ".geo.json");

        // Copies base.json only when the armor has no item model yet, so an existing model is left
        // untouched; parent directories are created first because Files.copy does not create them.
        if (!itemModelFile.exists() && itemModelTemplate.exists()) {
            try {
                Files.createDirectories(itemModelFile.getParentFile().toPath());
                Files.copy(itemModelTemplate.toPath(), itemModelFile.toPath());
            } catch (IOException e) {
                Thematic.LOGGER.error("Failed to copy item model file for {}: {}", armorId, e.getMessage());
            }
        }

        if (!handGeoModelFile.exists() && armorGeoModel.exists()) {

        }
    }

    @NotNull
    public static List<class_2960> getArmorsStrings() {
        List<class_2960> result = new ArrayList<>();
        for (ThematicArmor armor : getArmors()) {
            if (armor != null) {
                class_2960 identifier = armor.getIdentifier();
                if (identifier != null) {
                    result.add(identifier);
                }
            }
        }
        return result;
    }

    private static void processJsonFiles(@Nullable Path rootDir) throws IOException {
        // Walks the whole tree under rootDir and rewrites every regular .json file in place
        // through processJsonFile; a null or missing root does nothing.
        if (rootDir == null || !Files.exists(rootDir)) return;
        Files.walk(rootDir)
                .filter(path -> Files.isRegularFile(path))
                .filter(path -> path.toString().endsWith(".json"))
                .forEach(ArmorRegistry::processJsonFile);
    }

    private static void processJsonFile(@NotNull Path inputFile) {
        // The JSON is fully parsed before the FileWriter opens, which matters because opening it
        // truncates the same file.
        try (JsonReader reader = new JsonReader(new FileReader(inputFile.toFile()))) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            if (json == null) return;

            JsonObject modifiedJson = moveAssetFields(json);
            if (modifiedJson == null) return;

            try (Writer writer = new FileWriter(inputFile.toFile())) {
                // The rewritten file is pretty-printed, so original formatting is not kept.
                final Gson gson = new GsonBuilder().setPrettyPrinting().create();
                gson.toJson(modifiedJson, writer);
            }
        } catch (IOException e) {
            Thematic.LOGGER.error("Failed to process JSON file {}: {}", inputFile, e.getMessage());
        }
    }

    @Nullable
    private static JsonObject moveAssetFields(@Nullable JsonObject json) {
        if (json == null) return null;
        JsonArray abilities = json.getAsJsonArray("abilities");
        if (abilities == null) return json;

        for (JsonElement abilityElement : abilities) {
            if (abilityElement == null || !abilityElement.isJsonObject()) continue;

            JsonObject ability = abilityElement.getAsJsonObject();
            if (!ability.has("options")) continue;

            JsonObject options = ability.getAsJsonObject("options");
            if (options == null) continue;

            JsonObject assets = new JsonObject();

            // Move asset-related fields into 'assets' object
            String[] assetFieldNames = {"texture", "model", "anim", "server_anim", "sound"};
            for (String fieldName : assetFieldNames) {
                if (options.has(fieldName)) {
                    assets.add(fieldName, options.remove(fieldName));
                }
            }

            if (!assets.isEmpty()) {
                ability.add("assets", assets);
            }
        }

        return json;
    }
}
