/*
 * Keeps per-ability options for a server in two in-memory maps keyed by class_2960: defaults and
 * overrides. writeToNbt and readFromNbt move both maps to and from a tag. The asynchronous
 * interface methods run on a sequential executor while holding this object's monitor, and the
 * synchronized setters and NBT methods take that same monitor directly, so all reads and writes of
 * the maps are serialized. Reads lay an ability's override over its default field by field, with
 * -1 meaning not overridden. saveAllOptions, saveOption, setOverride and the field setters change
 * only the overrides, and nothing reaches the tag until writeToNbt is called.
 */
package bond.thematic.api.registries.data.persistence;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.mod.Thematic;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;

import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_269;
import net.minecraft.class_2960;
import net.minecraft.server.MinecraftServer;

/**
 * Ability data persistence implementation that keeps ability options in memory
 * and stores them in NBT format, which can be saved with the world data.
 */
public class ScoreboardPersistence implements AbilityDataPersistence {

    private final class_269 scoreboard;
    private final MinecraftServer server;
    // Kept in memory, serialized through writeToNbt/readFromNbt
    private final Map<class_2960, DefaultOptions> defaultOptions = new HashMap<>();
    /**
     * On reads an override wins over the default field by field: a -1 numeric field here falls
     * back to the default's value, while the disabled flag is taken from the override alone.
     */
    private final Map<class_2960, DefaultOptions> overriddenOptions = new HashMap<>();
    // The pool tasks below run one at a time in the order they were asked for, so saves land in order,
    // and each holds this store's lock, as the server thread's synchronized methods do.
    private final Executor sequential = MoreExecutors.newSequentialExecutor(ForkJoinPool.commonPool());
    /**
     * The lambda's this is the enclosing ScoreboardPersistence, not the lambda. Each task
     * therefore locks on the same monitor as the synchronized methods below, while still running
     * one at a time on the sequential executor.
     */
    private final Executor tasks = task -> sequential.execute(() -> {
        synchronized (this) {
            task.run();
        }
    });
    
    /**
     * Only stores the two references. The maps start empty until readFromNbt, setDefault,
     * setOverride or a save fills them.
     */
    public ScoreboardPersistence(class_269 scoreboard, MinecraftServer server) {
        this.scoreboard = scoreboard;
        this.server = server;
    }
    
    @Override
    public CompletableFuture<Map<class_2960, DefaultOptions>> loadAllOptions() {
        // Builds a fresh map on each call, so callers can change the result without touching the
        // stored maps. Example: a default with cooldown 20 and duration 40 plus an override with
        // cooldown 10 and duration -1 yields cooldown 10 and duration 40. Ids present in only one
        // map are copied unchanged.
        return CompletableFuture.supplyAsync(() -> {
            Map<class_2960, DefaultOptions> allOptions = new HashMap<>();
            
            // First add defaults
            allOptions.putAll(defaultOptions);
            
            // Then overlay overridden options
            for (Map.Entry<class_2960, DefaultOptions> entry : overriddenOptions.entrySet()) {
                class_2960 id = entry.getKey();
                DefaultOptions overridden = entry.getValue();
                
                DefaultOptions defaultOption = defaultOptions.get(id);
                if (defaultOption != null) {
                    // Merge if both exist
                    allOptions.put(id, mergeOptions(defaultOption, overridden));
                } else {
                    // Just use the override
                    allOptions.put(id, overridden);
                }
            }
            
            return allOptions;
        }, tasks);
    }
    
    @Override
    public CompletableFuture<Boolean> saveAllOptions(Map<class_2960, DefaultOptions> options) {
        // Replaces every override with the given map and leaves the defaults as they are. An
        // ability missing from options therefore loses its override but keeps its default. Any
        // exception is logged and becomes a false result rather than an exceptionally completed
        // future.
        return CompletableFuture.supplyAsync(() -> {
            try {
                // Only the in-memory data is replaced here; it is written out by writeToNbt
                
                // Clear current data
                overriddenOptions.clear();
                
                // Copy new data
                overriddenOptions.putAll(options);
                
                return true;
            } catch (Exception e) {
                Thematic.LOGGER.error("Error saving options to scoreboard persistence", e);
                return false;
            }
        }, tasks);
    }
    
    @Override
    public CompletableFuture<DefaultOptions> loadOption(class_2960 abilityId) {
        return CompletableFuture.supplyAsync(() -> {
            DefaultOptions defaultOption = defaultOptions.get(abilityId);
            DefaultOptions overriddenOption = overriddenOptions.get(abilityId);
            
            // Resolution order: if neither map has the id the result is null, if only one map has
            // it that entry is returned unchanged, and if both have it mergeOptions builds a new
            // combined value.
            if (defaultOption == null && overriddenOption == null) {
                return null;
            }
            
            if (overriddenOption == null) {
                return defaultOption;
            }
            
            if (defaultOption == null) {
                return overriddenOption;
            }
            
            return mergeOptions(defaultOption, overriddenOption);
        }, tasks);
    }
    
    @Override
    public CompletableFuture<Boolean> saveOption(class_2960 abilityId, DefaultOptions options) {
        return CompletableFuture.supplyAsync(() -> {
            // Replaces the whole override for this id with no merge against the earlier override.
            // A field left at -1 in options drops the earlier overridden value, so reads fall back
            // to the default.
            overriddenOptions.put(abilityId, options);
            return true;
        }, tasks);
    }
    
    @Override
    public CompletableFuture<Boolean> deleteOption(class_2960 abilityId) {
        return CompletableFuture.supplyAsync(() -> {
            // Clears the id from both maps. A following loadOption yields null, and the id is
            // missing from loadAllOptions and from the next writeToNbt.
            overriddenOptions.remove(abilityId);
            defaultOptions.remove(abilityId);
            return true;
        }, tasks);
    }
    
    @Override
    public CompletableFuture<Boolean> initialize() {
        // Nothing to do here since we're using in-memory structures loaded from NBT
        return CompletableFuture.completedFuture(true);
    }
    
    @Override
    public void shutdown() {
        // Nothing to do here
    }
    
    @Override
    public boolean isAvailable() {
        return true;
    }
    
    @Override
    public String getName() {
        return "Scoreboard (NBT)";
    }
    
    @Override
    public int getPriority() {
        return 1;
    }
    
    /**
     * Serializes all ability options to NBT for saving with world data.
     *
     * @param tag The NBT compound to save to
     */
    public synchronized void writeToNbt(class_2487 tag) {
        // Save overridden options
        class_2499 overridesList = new class_2499();
        
        // Runs under the monitor, so no queued task can change the map during iteration. Each
        // override becomes its own entry with its id stored as text. Fields still at -1 and a
        // false disabled flag are left out, so an entry holds only what was set.
        for (Map.Entry<class_2960, DefaultOptions> entry : overriddenOptions.entrySet()) {
            class_2487 abilityTag = new class_2487();
            class_2960 abilityId = entry.getKey();
            DefaultOptions options = entry.getValue();
            
            abilityTag.method_10582("AbilityId", abilityId.toString());
            
            // Only include values that are set (not -1 unset values)
            if (options.cooldown() != -1) {
                abilityTag.method_10549("Cooldown", options.cooldown());
            }
            
            if (options.duration() != -1) {
                abilityTag.method_10549("Duration", options.duration());
            }
            
            if (options.range() != -1) {
                abilityTag.method_10549("Range", options.range());
            }
            
            if (options.damage() != -1) {
                abilityTag.method_10549("Damage", options.damage());
            }
            
            if (options.amplifier() != -1) {
                abilityTag.method_10549("Amplifier", options.amplifier());
            }
            
            if (options.disabled()) {
                abilityTag.method_10556("Disabled", options.disabled());
            }
            
            overridesList.add(abilityTag);
        }
        
        // Both lists are written on every call, even when empty, so a later readFromNbt on this
        // tag finds both keys it asks for.
        tag.method_10566("OverriddenOptions", overridesList);
        
        // Save default options
        class_2499 defaultsList = new class_2499();
        
        // Uses the same entry layout as the overrides list but under its own key, so defaults and
        // overrides round-trip separately.
        for (Map.Entry<class_2960, DefaultOptions> entry : defaultOptions.entrySet()) {
            class_2487 abilityTag = new class_2487();
            class_2960 abilityId = entry.getKey();
            DefaultOptions options = entry.getValue();
            
            abilityTag.method_10582("AbilityId", abilityId.toString());
            
            // Only include values that are set (not -1 unset values)
            if (options.cooldown() != -1) {
                abilityTag.method_10549("Cooldown", options.cooldown());
            }
            
            if (options.duration() != -1) {
                abilityTag.method_10549("Duration", options.duration());
            }
            
            if (options.range() != -1) {
                abilityTag.method_10549("Range", options.range());
            }
            
            if (options.damage() != -1) {
                abilityTag.method_10549("Damage", options.damage());
            }
            
            if (options.amplifier() != -1) {
                abilityTag.method_10549("Amplifier", options.amplifier());
            }
            
            if (options.disabled()) {
                abilityTag.method_10556("Disabled", options.disabled());
            }
            
            defaultsList.add(abilityTag);
        }
        
        tag.method_10566("DefaultOptions", defaultsList);
    }
    
    /**
     * Deserializes ability options from NBT.
     *
     * @param tag The NBT compound to load from
     */
    public synchronized void readFromNbt(class_2487 tag) {
        // Clear current data
        overriddenOptions.clear();
        // Both maps are cleared before reading, so a load replaces the whole state instead of
        // merging with values a setter or save put there earlier.
        defaultOptions.clear();
        
        // Load overridden options
        class_2499 overridesList = tag.method_10554("OverriddenOptions", 10);
        // Entries are read in list order. An entry that fails the AbilityId check is skipped, and
        // when an id repeats, the later entry wins because put overwrites.
        for (int i = 0; i < overridesList.size(); i++) {
            class_2487 abilityTag = overridesList.method_10602(i);
            
            if (abilityTag.method_10545("AbilityId")) {
                class_2960 abilityId = new class_2960(abilityTag.method_10558("AbilityId"));
                
                DefaultOptions options = readOptionsFromNbt(abilityTag);
                overriddenOptions.put(abilityId, options);
            }
        }
        
        // Load default options
        class_2499 defaultsList = tag.method_10554("DefaultOptions", 10);
        // Same reading rules as the overrides loop, filling defaultOptions instead.
        for (int i = 0; i < defaultsList.size(); i++) {
            class_2487 abilityTag = defaultsList.method_10602(i);
            
            if (abilityTag.method_10545("AbilityId")) {
                class_2960 abilityId = new class_2960(abilityTag.method_10558("AbilityId"));
                
                DefaultOptions options = readOptionsFromNbt(abilityTag);
                defaultOptions.put(abilityId, options);
            }
        }
    }
    
    /**
     * Helper method to read options from NBT.
     */
    private DefaultOptions readOptionsFromNbt(class_2487 abilityTag) {
        // Sets only the fields whose keys are present. Absent keys, which writeToNbt omits for -1
        // values and a false flag, keep whatever the builder starts with.
        DefaultOptions.Builder builder = new DefaultOptions.Builder();
        
        if (abilityTag.method_10545("Cooldown")) {
            builder.cooldown(abilityTag.method_10574("Cooldown"));
        }
        
        if (abilityTag.method_10545("Duration")) {
            builder.duration(abilityTag.method_10574("Duration"));
        }
        
        if (abilityTag.method_10545("Range")) {
            builder.range(abilityTag.method_10574("Range"));
        }
        
        if (abilityTag.method_10545("Damage")) {
            builder.damage(abilityTag.method_10574("Damage"));
        }
        
        if (abilityTag.method_10545("Amplifier")) {
            builder.amplifier(abilityTag.method_10574("Amplifier"));
        }
        
        if (abilityTag.method_10545("Disabled")) {
            builder.disabled(abilityTag.method_10577("Disabled"));
        }
        
        return builder.build();
    }
    
    /**
     * Helper method to merge default options with overridden options.
     * Non-override values (-1) are taken from the default options.
     */
    private DefaultOptions mergeOptions(DefaultOptions defaultOption, DefaultOptions overriddenOption) {
        DefaultOptions.Builder builder = new DefaultOptions.Builder();
        
        // Each numeric field takes the override's value unless it equals -1, the unset marker, and
        // otherwise uses the default. Example: override range -1 with default range 8 gives 8, and
        // override damage 5 with default damage 3 gives 5. When both are -1 the result stays -1.
        double cooldown = overriddenOption.cooldown() != -1 ? overriddenOption.cooldown() : defaultOption.cooldown();
        double duration = overriddenOption.duration() != -1 ? overriddenOption.duration() : defaultOption.duration();
        double amplifier = overriddenOption.amplifier() != -1 ? overriddenOption.amplifier() : defaultOption.amplifier();
        double range = overriddenOption.range() != -1 ? overriddenOption.range() : defaultOption.range();
        double damage = overriddenOption.damage() != -1 ? overriddenOption.damage() : defaultOption.damage();
        // disabled has no unset marker, so the override's flag always wins, even false over a
        // default of true.
        boolean disabled = overriddenOption.disabled();
        
        builder.cooldown(cooldown)
                .duration(duration)
                .range(range)
                .damage(damage)
                .amplifier(amplifier)
                .disabled(disabled);
        
        return builder.build();
    }

    /**
     * Replaces the default for the id directly, under the same lock the tasks use. Existing
     * overrides stay in place, and their set fields still win on reads.
     */
    public synchronized void setDefault(class_2960 identifier, DefaultOptions options) {
        defaultOptions.put(identifier, options);
    }

    /**
     * Whole-value replacement like saveOption, but synchronous and with no future.
     */
    public synchronized void setOverride(class_2960 identifier, DefaultOptions options) {
        overriddenOptions.put(identifier, options);
    }

    public synchronized void setCooldown(class_2960 abilityId, double cooldown) {
        // Get the current override or create a new one
        DefaultOptions overriddenOption = overriddenOptions.computeIfAbsent(abilityId, id -> 
            new DefaultOptions.Builder().build());
        
        // Update the cooldown value
        DefaultOptions.Builder builder = new DefaultOptions.Builder();
        // When no override exists, computeIfAbsent first stores a freshly built one, which the put
        // below then replaces. Every other field is copied from the current override. Example: an
        // override with duration 40 and cooldown -1 becomes cooldown 15, duration 40 after
        // setCooldown(id, 15). Defaults are never touched.
        builder.cooldown(cooldown)
               .duration(overriddenOption.duration())
               .amplifier(overriddenOption.amplifier())
               .damage(overriddenOption.damage())
               .range(overriddenOption.range())
               .disabled(overriddenOption.disabled());
        
        overriddenOptions.put(abilityId, builder.build());
    }

    public synchronized void setDuration(class_2960 abilityId, double duration) {
        // Get the current override or create a new one
        DefaultOptions overriddenOption = overriddenOptions.computeIfAbsent(abilityId, id -> 
            new DefaultOptions.Builder().build());
        
        // Update the duration value
        DefaultOptions.Builder builder = new DefaultOptions.Builder();
        // Same copy-and-replace pattern as setCooldown, changing only duration. Passing -1 marks
        // the field unset again, so reads fall back to the default's duration.
        builder.cooldown(overriddenOption.cooldown())
               .duration(duration)
               .damage(overriddenOption.damage())
               .amplifier(overriddenOption.amplifier())
               .range(overriddenOption.range())
               .disabled(overriddenOption.disabled());
        
        overriddenOptions.put(abilityId, builder.build());
    }

    public synchronized void setDamage(class_2960 abilityId, double damage) {
        // Get the current override or create a new one
        DefaultOptions overriddenOption = overriddenOptions.computeIfAbsent(abilityId, id -> 
            new DefaultOptions.Builder().build());
        
        // Update the damage value
        DefaultOptions.Builder builder = new DefaultOptions.Builder();
        // Same pattern, changing only damage. The other four values and the flag are carried over
        // from the current override.
        builder.cooldown(overriddenOption.cooldown())
               .duration(overriddenOption.duration())
               .amplifier(overriddenOption.amplifier())
               .damage(damage)
               .range(overriddenOption.range())
               .disabled(overriddenOption.disabled());
        
        overriddenOptions.put(abilityId, builder.build());
    }

    public synchronized void setRange(class_2960 abilityId, double range) {
        // Get the current override or create a new one
        DefaultOptions overriddenOption = overriddenOptions.computeIfAbsent(abilityId, id -> 
            new DefaultOptions.Builder().build());
        
        // Update the range value
        DefaultOptions.Builder builder = new DefaultOptions.Builder();
        // Same pattern, changing only range. A value of -1 lets the default's range show through
        // on reads.
        builder.cooldown(overriddenOption.cooldown())
               .duration(overriddenOption.duration())
               .damage(overriddenOption.damage())
               .amplifier(overriddenOption.amplifier())
               .range(range)
               .disabled(overriddenOption.disabled());
        
        overriddenOptions.put(abilityId, builder.build());
    }

    public synchronized void setAmplifier(class_2960 abilityId, double amplifier) {
        // Get the current override or create a new one
        DefaultOptions overriddenOption = overriddenOptions.computeIfAbsent(abilityId, id -> 
            new DefaultOptions.Builder().build());
        
        // Update the amplifier value
        DefaultOptions.Builder builder = new DefaultOptions.Builder();
        // Same pattern, changing only amplifier. Note that the builder calls are chained in a
        // different order here, which has no effect on the result.
        builder.cooldown(overriddenOption.cooldown())
               .duration(overriddenOption.duration())
               .damage(overriddenOption.damage())
               .amplifier(amplifier)
               .range(overriddenOption.range())
               .disabled(overriddenOption.disabled());
        
        overriddenOptions.put(abilityId, builder.build());
    }

    public synchronized void setEnabled(class_2960 abilityId) {
        // Get the current override or create a new one
        DefaultOptions overriddenOption = overriddenOptions.computeIfAbsent(abilityId, id -> 
            new DefaultOptions.Builder().build());
        
        // Set disabled to false
        DefaultOptions.Builder builder = new DefaultOptions.Builder();
        // Writes false into the override's flag. Since mergeOptions takes the flag only from the
        // override, the ability reads as enabled even if its default is disabled.
        builder.cooldown(overriddenOption.cooldown())
               .duration(overriddenOption.duration())
               .damage(overriddenOption.damage())
               .amplifier(overriddenOption.amplifier())
               .range(overriddenOption.range())
               .disabled(false);
        
        overriddenOptions.put(abilityId, builder.build());
    }

    public synchronized void setDisabled(class_2960 abilityId) {
        // Get the current override or create a new one
        DefaultOptions overriddenOption = overriddenOptions.computeIfAbsent(abilityId, id -> 
            new DefaultOptions.Builder().build());
        
        // Set disabled to true
        DefaultOptions.Builder builder = new DefaultOptions.Builder();
        // Writes true into the override's flag and keeps the numeric fields. writeToNbt stores the
        // flag only in this true case.
        builder.cooldown(overriddenOption.cooldown())
               .duration(overriddenOption.duration())
               .damage(overriddenOption.damage())
               .amplifier(overriddenOption.amplifier())
               .range(overriddenOption.range())
               .disabled(true);
        
        overriddenOptions.put(abilityId, builder.build());
    }
}
