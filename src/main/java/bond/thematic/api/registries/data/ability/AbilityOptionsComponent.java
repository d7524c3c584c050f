/*
 * Keeps per-ability option overrides in a concurrent cache on top of a PersistenceManager and
 * resolves each ability's options through a fixed chain: the cache first, then live persisted data
 * when Google Sheets is enabled, then AbilityDefaultsManager defaults. With a server, the
 * constructor starts persistence initialization asynchronously, and only after it succeeds does it
 * fill the cache and possibly start the polling service; with a null server the component counts
 * as initialized at once. Setters go through updateOption, which writes the cache, scoreboard
 * persistence and the manager, then calls markDirty to sync through
 * ScoreboardComponents.ABILITY_VALUES. The initialized flag gates saving and updating, and it
 * picks between the normal lookup and a scoreboard-only fallback.
 */
package bond.thematic.api.registries.data.ability;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.registries.data.ScoreboardComponents;
import bond.thematic.api.registries.data.persistence.PersistenceManager;
import bond.thematic.api.registries.data.persistence.ScoreboardPersistence;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.AbilityRegistry;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2487;
import net.minecraft.class_269;
import net.minecraft.class_2960;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class AbilityOptionsComponent implements AutoSyncedComponent {

    /**
     * Handed to the PersistenceManager and used as the sync target in markDirty.
     */
    private final class_269 provider;
    /**
     * Null selects the path without persistence loading, and it also blocks the polling service
     * from starting.
     */
    private final MinecraftServer server;

    private final PersistenceManager persistenceManager;

    /**
     * Runtime overrides that getOptions checks before any other source. It is written from future
     * callbacks that may run on another thread than its readers, hence the concurrent map.
     */
    private final Map<class_2960, DefaultOptions> localCache = new ConcurrentHashMap<>();
    /**
     * Volatile because it is set inside future callbacks and read by callers of getOptions and
     * updateOption on other threads.
     */
    private volatile boolean initialized = false;

    /**
     * Created lazily by startPollingService and reset to null by stopPollingService, so at most
     * one service exists per component.
     */
    private GoogleSheetsPollingService pollingService;

    public AbilityOptionsComponent(class_269 provider, @Nullable MinecraftServer server) {
        this.provider = provider;
        this.server = server;
        this.persistenceManager = new PersistenceManager(provider, server);

        if (server != null) {
            // Asynchronous, so the constructor returns before any options are loaded, and
            // getOptions serves the uninitialized fallback until then.
            persistenceManager.initialize().thenAccept(success -> {
                // If initialization reports false, nothing is loaded and initialized stays false,
                // so updates and saves keep being refused and lookups keep using the
                // scoreboard-only fallback.
                if (success) {
                    loadFromPersistence();

                    if (Thematic.config.googleSheetsEnabled()) {
                        startPollingService();
                    }
                }
            });
        } else {
            // No load to wait for, so lookups start at once with an empty cache and fall through
            // to the defaults manager.
            initialized = true;
            Thematic.LOGGER.debug("AbilityOptionsComponent initialized for singleplayer - using CSV defaults");
        }
    }

    /**
     * Replaces the whole cache with what the manager returns. Between clear and putAll a
     * concurrent getOptions can miss the cache and fall to a lower source.
     */
    private void loadFromPersistence() {
        persistenceManager.loadAllOptions().thenAccept(options -> {
            localCache.clear();
            localCache.putAll(options);
            initialized = true;
            Thematic.LOGGER.info("Loaded {} ability options from persistence", options.size());
        }).exceptionally(throwable -> {
            Thematic.LOGGER.error("Failed to load ability options from persistence", throwable);
            // Set even after a failed load so the component does not stay in fallback mode;
            // updates then build on whatever the cache holds.
            initialized = true;
            return null;
        });
    }

    /**
     * Writes every cached override at once. The outcome is only logged, and callers get no result
     * back.
     */
    public void saveToPersistence() {
        if (!initialized) {
            Thematic.LOGGER.warn("Component not initialized, cannot save to persistence");
            return;
        }

        persistenceManager.saveAllOptions(localCache).thenAccept(success -> {
            if (success) {
                Thematic.LOGGER.debug("Successfully saved {} ability options to persistence", localCache.size());
            } else {
                Thematic.LOGGER.warn("Failed to save ability options to persistence");
            }
        });
    }

    /**
     * Only scoreboard persistence takes part in NBT. Without it the tag is left untouched.
     */
    public void writeToNbt(class_2487 tag) {
        ScoreboardPersistence scoreboardPersistence = persistenceManager.getScoreboardPersistence();
        if (scoreboardPersistence != null) {
            scoreboardPersistence.writeToNbt(tag);
        }
    }

    /**
     * After restoring scoreboard state, the cache is refilled from it asynchronously. Unlike
     * loadFromPersistence, this does not change the initialized flag.
     */
    public void readFromNbt(class_2487 tag) {
        ScoreboardPersistence scoreboardPersistence = persistenceManager.getScoreboardPersistence();
        if (scoreboardPersistence != null) {
            scoreboardPersistence.readFromNbt(tag);

            scoreboardPersistence.loadAllOptions().thenAccept(options -> {
                localCache.clear();
                localCache.putAll(options);
                Thematic.LOGGER.debug("Loaded {} ability options from NBT", options.size());
            });
        }
    }

    /**
     * Unlike updateOption, this does not check initialized and does not go through
     * persistenceManager.saveOption. It writes scoreboard persistence, if present, and the cache,
     * then syncs.
     */
    public void setDefault(class_2960 identifier, DefaultOptions options) {
        ScoreboardPersistence scoreboardPersistence = persistenceManager.getScoreboardPersistence();
        if (scoreboardPersistence != null) {
            scoreboardPersistence.setDefault(identifier, options);
        }

        localCache.put(identifier, options);
        markDirty();
    }

    /**
     * Lookup order: before initialization, scoreboard data or an empty-built DefaultOptions; after
     * it, a cache override, then live data when Sheets is enabled, then the defaults manager keyed
     * by method_12832. For example, an ability with no override and Sheets disabled goes straight
     * to getDefaultsWithFallback.
     */
    public DefaultOptions getOptions(class_2960 abilityId) {
        if (!initialized) {
            return getUninitializedFallback(abilityId);
        }

        DefaultOptions runtimeOverride = localCache.get(abilityId);
        if (runtimeOverride != null) {
            return runtimeOverride;
        }

        if (Thematic.config.googleSheetsEnabled()) {
            // Blocks the calling thread on persistence futures. A null result means neither source
            // had the ability.
            DefaultOptions liveData = getLiveServerData(abilityId);
            if (liveData != null) {
                return liveData;
            }
        }

        try {
            return AbilityDefaultsManager.getInstance().getDefaultsWithFallback(abilityId.method_12832());
        } catch (Exception e) {
            Thematic.LOGGER.warn("Failed to get defaults for ability: " + abilityId, e);
            // Any failure in the defaults manager yields an empty-built DefaultOptions instead of
            // propagating.
            return new DefaultOptions.Builder().build();
        }
    }

    /**
     * Tries primary persistence first and scoreboard persistence second, waiting on each with
     * get(). Any exception, including interruption, is swallowed and yields null, so getOptions
     * moves on to the defaults manager.
     */
    private DefaultOptions getLiveServerData(class_2960 abilityId) {
        try {
            DefaultOptions primaryData = persistenceManager.getPrimaryPersistence().loadOption(abilityId).get();
            if (primaryData != null) {
                return primaryData;
            }

            ScoreboardPersistence scoreboardPersistence = persistenceManager.getScoreboardPersistence();
            if (scoreboardPersistence != null) {
                DefaultOptions scoreboardData = scoreboardPersistence.loadOption(abilityId).get();
                if (scoreboardData != null) {
                    return scoreboardData;
                }
            }
        } catch (Exception e) {
            Thematic.LOGGER.debug("No live server data found for ability: " + abilityId);
        }
        return null;
    }

    /**
     * Used only while uninitialized, when the cache cannot be trusted yet. It blocks on the
     * scoreboard future and falls back to an empty-built DefaultOptions.
     */
    private DefaultOptions getUninitializedFallback(class_2960 abilityId) {
        ScoreboardPersistence scoreboardPersistence = persistenceManager.getScoreboardPersistence();
        if (scoreboardPersistence != null) {
            try {
                DefaultOptions scoreboardData = scoreboardPersistence.loadOption(abilityId).get();
                if (scoreboardData != null) {
                    return scoreboardData;
                }
            } catch (Exception e) {
                Thematic.LOGGER.warn("Failed to load option from scoreboard persistence: " + abilityId, e);
            }
        }
        return new DefaultOptions.Builder().build();
    }

    /**
     * Each setter rebuilds all six fields and copies every field but the one it changes. A field
     * left out of one of these builder chains is not carried over from the current options.
     */
    public void setCooldown(class_2960 abilityId, int cooldown) {
        updateOption(abilityId, options -> new DefaultOptions.Builder()
                .cooldown(cooldown)
                .duration(options.duration())
                .amplifier(options.amplifier())
                .damage(options.damage())
                .range(options.range())
                .disabled(options.disabled())
                .build());
    }

    public void setDuration(class_2960 abilityId, int duration) {
        updateOption(abilityId, options -> new DefaultOptions.Builder()
                .cooldown(options.cooldown())
                .duration(duration)
                .amplifier(options.amplifier())
                .damage(options.damage())
                .range(options.range())
                .disabled(options.disabled())
                .build());
    }

    public void setDamage(class_2960 abilityId, double damage) {
        updateOption(abilityId, options -> new DefaultOptions.Builder()
                .cooldown(options.cooldown())
                .duration(options.duration())
                .amplifier(options.amplifier())
                .damage(damage)
                .range(options.range())
                .disabled(options.disabled())
                .build());
    }

    public void setRange(class_2960 abilityId, double range) {
        updateOption(abilityId, options -> new DefaultOptions.Builder()
                .cooldown(options.cooldown())
                .duration(options.duration())
                .amplifier(options.amplifier())
                .damage(options.damage())
                .range(range)
                .disabled(options.disabled())
                .build());
    }

    /**
     * Clears the disabled flag and keeps the other five fields.
     */
    public void setEnabled(class_2960 abilityId) {
        updateOption(abilityId, options -> new DefaultOptions.Builder()
                .cooldown(options.cooldown())
                .duration(options.duration())
                .amplifier(options.amplifier())
                .damage(options.damage())
                .range(options.range())
                .disabled(false)
                .build());
    }

    public void setDisabled(class_2960 abilityId) {
        updateOption(abilityId, options -> new DefaultOptions.Builder()
                .cooldown(options.cooldown())
                .duration(options.duration())
                .amplifier(options.amplifier())
                .damage(options.damage())
                .range(options.range())
                .disabled(true)
                .build());
    }

    /**
     * Read-modify-write built on getOptions; refused until the first load completes, so fallback
     * values never overwrite stored options. Two concurrent updates to the same ability can lose
     * one change.
     */
    private void updateOption(class_2960 abilityId, Function<DefaultOptions, DefaultOptions> updater) {
        // Updating before the first load completes would build on fallback values and overwrite
        // stored options.
        if (!initialized) {
            Thematic.LOGGER.warn("Component not initialized, cannot update option: " + abilityId);
            return;
        }

        // The current value may come from the cache, live data or the defaults manager. Whichever
        // it is, the updated result becomes a cache override.
        DefaultOptions currentOptions = getOptions(abilityId);
        DefaultOptions newOptions = updater.apply(currentOptions);

        // The cache is written before persistence so later reads see the change even while the
        // asynchronous save is still pending.
        localCache.put(abilityId, newOptions);

        ScoreboardPersistence scoreboardPersistence = persistenceManager.getScoreboardPersistence();
        if (scoreboardPersistence != null) {
            scoreboardPersistence.saveOption(abilityId, newOptions);
        }

        // This save is asynchronous. A failure is only logged, and the cache keeps the new value
        // either way.
        persistenceManager.saveOption(abilityId, newOptions).thenAccept(success -> {
            if (!success) {
                Thematic.LOGGER.warn("Failed to save option to persistence: " + abilityId);
            }
        });

        markDirty();
    }

    /**
     * Sync is the only effect; no local dirty state is kept.
     */
    public void markDirty() {

        ScoreboardComponents.ABILITY_VALUES.sync(provider);
    }

    /**
     * Writes one builder-style text block per registered ability to abilities_dump.txt in the
     * config directory, replacing any earlier file. Fields equal to -1 are left out, and disabled
     * is never written. For example, duration 40, cooldown -1 and damage 5.0 give ".duration(40)"
     * and ".damage(5.0D)" with no cooldown line.
     */
    public void dumpAbilityOptionsToFile() throws IOException {
        StringBuilder stringBuilder = new StringBuilder();
        Set<class_2960> allAbilityIds = AbilityRegistry.getAllIdentifiers();

        for (class_2960 abilityId : allAbilityIds) {
            DefaultOptions options = getOptions(abilityId);
            if (options == null) continue;

            stringBuilder.append("// ").append(abilityId.toString()).append("\n");
            stringBuilder.append("@Override\n");
            stringBuilder.append("public DefaultOptions getDefaultData() {\n");
            stringBuilder.append("    return new DefaultOptions.Builder()\n");
            
            if (options.duration() != -1) 
                stringBuilder.append("            .duration(").append(options.duration()).append(")\n");
            if (options.cooldown() != -1) 
                stringBuilder.append("            .cooldown(").append(options.cooldown()).append(")\n");
            if (options.damage() != -1) 
                stringBuilder.append("            .damage(").append(options.damage()).append("D)\n");
            if (options.range() != -1) 
                stringBuilder.append("            .range(").append(options.range()).append("D)\n");
            if (options.amplifier() != -1) 
                stringBuilder.append("            .amplifier(").append(options.amplifier()).append("D)\n");

            stringBuilder.append("            .build();\n");
            stringBuilder.append("}\n\n");
        }

        // Files.writeString creates or truncates the file, and an IOException reaches the caller.
        Path configDir = FabricLoader.getInstance().getConfigDir();
        Path filePath = configDir.resolve("abilities_dump.txt");
        Files.writeString(filePath, stringBuilder.toString());
    }

    public void setAmplifier(class_2960 abilityId, int value) {
        updateOption(abilityId, options -> new DefaultOptions.Builder()
                .cooldown(options.cooldown())
                .duration(options.duration())
                .damage(options.damage())
                .amplifier(value)
                .range(options.range())
                .disabled(options.disabled())
                .build());
    }

    public PersistenceManager getPersistenceManager() {
        return persistenceManager;
    }

    /**
     * Drops every runtime override first. With Sheets enabled the reload is asynchronous, so until
     * it finishes getOptions falls through to live data. Otherwise the defaults manager is
     * reinitialized. Failures are rethrown as RuntimeException.
     */
    public void reloadFromLiveData() {
        try {
            localCache.clear();

            if (Thematic.config.googleSheetsEnabled()) {
                loadFromPersistence();
                Thematic.LOGGER.info("Reloaded ability data from live server sources");
            } else {
                AbilityDefaultsManager.getInstance().initialize();
                Thematic.LOGGER.info("Reloaded CSV defaults - changes are live immediately");
            }
        } catch (Exception e) {
            Thematic.LOGGER.error("Failed to reload live data", e);
            throw new RuntimeException("Failed to reload live data", e);
        }
    }

    /**
     * Kept as an alias that forwards to reloadFromLiveData.
     */
    @Deprecated
    public void reloadCSVDefaults() {
        reloadFromLiveData();
    }

    private void startPollingService() {
        if (server != null && pollingService == null && Thematic.config.googleSheetsEnabled()) {
            pollingService = new GoogleSheetsPollingService(this, server);
            pollingService.start();
        }
    }

    /**
     * Polls on demand and creates the service first if Sheets is enabled. If the service's start
     * returned early, running stays false and the poll does nothing.
     */
    public void triggerGoogleSheetsPoll() {
        if (pollingService != null) {
            pollingService.pollForChanges();
        } else if (Thematic.config.googleSheetsEnabled()) {
            startPollingService();
            if (pollingService != null) {
                pollingService.pollForChanges();
            }
        }
    }

    /**
     * Nulled after stopping because a shut-down scheduler cannot be reused. A later trigger then
     * creates a fresh service.
     */
    public void stopPollingService() {
        if (pollingService != null) {
            pollingService.stop();
            pollingService = null;
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Only the persistence manager is shut down here. The polling service is stopped through
     * stopPollingService.
     */
    public void shutdown() {
        persistenceManager.shutdown();
    }
}
