package bond.thematic.api.ability;

import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.StatRegistry;
import bond.thematic.mod.Thematic;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2396;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Key/value ability settings read from configuration under "fields"; all values are strings parsed
 * on each access.
 */
public final class AbilityOptions {
    // Codec expects a Map<String, String> directly from the configuration.
    // The default is an empty map.
    public static final Codec<AbilityOptions> CODEC = RecordCodecBuilder.create(instance -> instance.group(

            Codec.unboundedMap(Codec.STRING, Codec.STRING)
                    .optionalFieldOf("fields", new HashMap<>())
                    .forGetter(option -> option.optionsMap) // Getter for the internal mutable map
            
    ).apply(instance, AbilityOptions::new));

    // Mutable map to hold the dynamic key-value pairs of options.
    // This map is initialized with values from the codec and can be extended at runtime.
    public final Map<String, String> optionsMap = new HashMap<>();
    /**
     * Held outside the codec, so it is lost on encode and decode.
     */
    private class_1799 itemStack;

    /**
     * Creates an AbilityOptions object with no options.
     */
    public AbilityOptions() {
    }

    /**
     * Constructs an AbilityOptions object with the given optionsMap.
     * The Codec will use this constructor to create an instance.
     */
    public AbilityOptions(Map<String, String> optionsMap) {
        // Entries are copied in, so later changes to the passed map do not reach this instance.
        if (optionsMap != null && !optionsMap.isEmpty()) {
            this.optionsMap.putAll(optionsMap);
        }
    }

    /**
     * Retrieves the string value associated with the given key.
     * @param key The key for the desired option.
     * @return The string value, or null if not found.
     */
    public String getString(String key) {
        return optionsMap.get(key);
    }

    /**
     * Retrieves the float value associated with the given key.
     * Assumes the stored value can be parsed as a float.
     * @param key The key for the desired option.
     * @return The float value, or 0.0f if not found.
     */
    public float getFloat(String key) {
        // A missing key parses as 0; a present but non-numeric value throws NumberFormatException.
        String value = optionsMap.getOrDefault(key, "0");
        return Float.parseFloat(value);
    }
    

    /**
     * Retrieves the integer value associated with the given key.
     * Assumes the stored value can be parsed as an integer.
     * @param key The key for the desired option.
     * @return The integer value, or 0 if not found.
     */
    public int getInteger(String key) {
        String value = optionsMap.getOrDefault(key, "0");
        return Integer.parseInt(value);
    }

    /**
     * Retrieves the 'level' option.
     * @return The level, defaults to 1 if not found.
     */
    public int level() {
        return Integer.parseInt(optionsMap.getOrDefault("level", "1"));
    }

    /**
     * Retrieves the 'name' option.
     * @return The name, or null if "null" is explicitly set.
     */
    public String name() {
        // The literal string "null" and a missing key both give null.
        String name = optionsMap.getOrDefault("name","null");
        return "null".equals(name) ? null : name;
    }
    
    /**
     * Retrieves the 'constructs' option, parsing item IDs or tag references.
     * Supports direct item IDs (modid:item_id), tag references (#modid:tag_name or #tag_name), or 'null' for an empty set.
     * @return A Set of strings representing available item IDs.
     */
    public Set<String> availableConstructs() {
        String listStr = optionsMap.getOrDefault("constructs", "null");
        HashSet<String> constructList = new HashSet<>();

        // "null", empty or blank input yields an empty, mutable set.
        if (listStr.equals("null") || listStr.trim().isEmpty()) {
            return constructList; // Return empty set if "null" or empty string
        }

        String[] parts = listStr.split(",");
        for (String part : parts) {
            part = part.trim();
            if (part.isEmpty()) continue;

            if (part.startsWith("#")) {
                String tagName = part.substring(1);
                class_2960 tagId;
                // Check if it's a namespaced tag: #modid:tag_name
                if (tagName.contains(":")) {
                    tagId = class_2960.method_12829(tagName);
                } else {
                    // Assume it's under the "thematic" namespace if not explicitly namespaced
                    tagId = new class_2960("thematic", tagName);
                }

                if (tagId != null) {
                    class_6862<class_1792> tagKey = class_6862.method_40092(class_7924.field_41197, tagId);
                    constructList.addAll(getItemsFromTagKey(tagKey));
                } else {
                    Thematic.LOGGER.debug("Invalid tag format in constructs list: " + part);
                }
            } else {
                // Assume it's a direct item ID like "modid:item_name"
                class_2960 itemId = class_2960.method_12829(part);
                if (itemId != null) {
                    // The trimmed original text is kept, not a normalized identifier, and the item
                    // need not exist in the registry.
                    constructList.add(part);
                } else {
                    Thematic.LOGGER.debug("Invalid item ID format in constructs list: " + part);
                }
            }
        }
        return constructList;
    }

    /**
     * Helper method to retrieve all item IDs associated with a given tag.
     * @param tagKey The TagKey for the item tag.
     * @return A Set of string IDs for items in that tag.
     */
    private Set<String> getItemsFromTagKey(class_6862<class_1792> tagKey) {
        Set<String> itemIds = new HashSet<>();
        try {
            class_2378<class_1792> itemRegistry = class_7923.field_41178;

            // An unbound tag yields no items; entries lacking a registry key are skipped.
            itemRegistry.method_40266(tagKey).ifPresent(namedEntryList -> {
                for (class_6880<class_1792> itemEntry : namedEntryList) {
                    // Get the registry key from the entry, then its identifier
                    itemEntry.method_40230().ifPresent(key -> itemIds.add(key.method_29177().toString()));
                }
            });
        } catch (Exception e) {
            Thematic.LOGGER.debug("Failed to access Item Registry or resolve tag: {}; Error: {}", tagKey.comp_327(), e.getMessage());
        }
        return itemIds;
    }

    /**
     * Retrieves the 'excludedConstructs' option.
     * @return A Set of strings representing excluded construct IDs.
     */
    public Set<String> excludedConstructs() {
        String list = optionsMap.getOrDefault("excludedConstructs", "null");
        HashSet<String> constructList = new HashSet<>();
        if (!list.equals("null") && !list.trim().isEmpty()) {
            // Unlike availableConstructs, entries are not trimmed and tags are not expanded, so
            // "a, b" keeps " b" with its space.
            Collections.addAll(constructList, list.split(","));
        }
        return constructList;
    }

    /**
     * Retrieves the 'ignoreStun' option.
     * @return True if stun should be ignored, false otherwise.
     */
    public boolean ignoreStun() {
        return Boolean.parseBoolean(optionsMap.getOrDefault("ignoreStun", "false"));
    }

    /**
     * Retrieves the 'isVisible' option.
     * @return True if the ability is visible, false otherwise.
     */
    public boolean isVisible() {
        return Boolean.parseBoolean(optionsMap.getOrDefault("isVisible", "true"));
    }

    /**
     * Retrieves the 'color' option.
     * @return The color as an integer, defaults to 0 if not found.
     */
    public Integer color() {
        return Integer.parseInt(optionsMap.getOrDefault("color", "0"));
    }

    /**
     * Retrieves the 'entity' option.
     * @return The entity type registered under the stored ID, or a default entity type if none is set.
     */
    public class_1299<?> entity() {
        String entityString = optionsMap.get("entity");
        // A missing entity option falls back to a fixed default entity type; the stored id must be
        // a valid identifier or construction throws.
        return entityString != null ? class_7923.field_41177.method_10223(new class_2960(entityString)) : class_1299.field_6087;
    }

    /**
     * Sets the ItemStack associated with this AbilityOptions instance.
     * This is not part of the Codec serialization.
     */
    public void setItemStack(class_1799 itemStack) {
        this.itemStack = itemStack;
    }

    /**
     * Sets the entity for this AbilityOptions instance.
     * This updates the 'entity' option with the entity's Type ID.
     */
    public void setEntity(class_1299<?> entity) {
        optionsMap.put("entity", class_7923.field_41177.method_10221(entity).toString());
    }

    /**
     * Returns a string representation of the AbilityOptions object.
     * @return A string representation.
     */
    @Override
    public String toString() {
        return "AbilityOptions{" +
                "optionsMap=" + optionsMap +
                '}';
    }
    
    /**
     * Returns the ItemStack associated with this AbilityOptions instance.
     * @return The ItemStack, or null if not set.
     */
    public class_1799 itemStack() {
        return itemStack;
    }

    public int amplifier() {
        // -1 is the default when unset.
        return Integer.parseInt(optionsMap.getOrDefault("amplifier", "-1"));
    }

    public HashMap<Stat,Integer> appliedStats() {


        if(optionsMap.containsKey("appliedStats")) {
            String jsonString = optionsMap.get("appliedStats");
            // Expects a JSON object of stat id to integer, such as {"thematic:speed":2}; malformed
            // JSON throws.
            JsonObject jsonObject = JsonParser.parseString(jsonString).getAsJsonObject();
            HashMap<Stat, Integer> appliedStats = new HashMap<>();

            for(String key : jsonObject.keySet()) {
                int value = jsonObject.get(key).getAsInt();
                // An unknown or unparseable stat id becomes a null key in the result.
                Stat stat = StatRegistry.getStats().get(class_2960.method_12829(key));
                appliedStats.put(stat, value);
            }
            return appliedStats;
        }

        return new HashMap<>();
    }

    public Optional<String> animation() {
            return Optional.ofNullable(optionsMap.get("animation"));
    }

    public Optional<class_2400> particleType() {
        String particleTypeId = optionsMap.get("particleType");
        if (particleTypeId == null || particleTypeId.trim().isEmpty()) {
            return Optional.empty();
        }

        class_2378<class_2396<?>> particleTypeRegistry = class_7923.field_41180;
        class_2960 identifier = class_2960.method_12829(particleTypeId);

        // Handle potential null from tryParse for robustness.
        if (identifier == null) {
            Thematic.LOGGER.debug("Invalid particle type identifier: {}", particleTypeId);
            return Optional.empty();
        }

        class_2396<?> particleType = particleTypeRegistry.method_10223(identifier);
        // Only simple particle types are returned; types that need parameters give empty.
        if (particleType instanceof class_2400) {
            return Optional.of((class_2400) particleType);
        } else {
            return Optional.empty();
        }
    }

    public Optional<class_3414> sound() {
        String soundId = optionsMap.get("sound");
        if (soundId == null || soundId.trim().isEmpty()) {
            return Optional.empty();
        }

        // Look up the sound event in the sound event registry.
        class_2378<class_3414> soundEventRegistry = class_7923.field_41172;
        class_2960 identifier = class_2960.method_12829(soundId);
        
        // Handle potential null from tryParse for robustness.
        if (identifier == null) {
            Thematic.LOGGER.debug("Invalid sound identifier: {}", soundId);
            return Optional.empty();
        }

        class_3414 soundEvent = soundEventRegistry.method_10223(identifier);
        return Optional.ofNullable(soundEvent);
    }

    public Optional<Integer> soundOffset() {
        // Unlike getInteger, a malformed value gives empty instead of throwing.
        String intString = Optional.ofNullable(optionsMap.get("soundOffset")).orElse("");
        if (intString.isEmpty()) {
            return Optional.empty();
        }
        try {
            return Optional.of(Integer.parseInt(intString));
        } catch (NumberFormatException e) {
            return Optional.empty();
        }
    }

    public Optional<Float> volume() {
        String floatString = Optional.ofNullable(optionsMap.get("volume")).orElse("");
        if (floatString.isEmpty()) {
            return Optional.empty();
        }
        try {
            return Optional.of(Float.parseFloat(floatString));
        } catch (NumberFormatException e) {
            return Optional.empty();
        }
    }

    public Optional<Float> pitch() {
        String floatString = Optional.ofNullable(optionsMap.get("pitch")).orElse("");
        if (floatString.isEmpty()) {
            return Optional.empty();
        }
        try {
            return Optional.of(Float.parseFloat(floatString));
        } catch (NumberFormatException e) {
            return Optional.empty();
        }
    }
    
    public boolean isEmpty() {
        return optionsMap.isEmpty();
    }
}
