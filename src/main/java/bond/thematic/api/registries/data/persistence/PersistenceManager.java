/*
 * Picks and drives the stores that hold ability option overrides. The scoreboard store is always
 * present and is the starting primary; a private Sheets store is added only when a server exists
 * and Sheets is enabled. initialize() starts every store and then re-picks the primary. Loads and
 * saves read `primary` once into a local and route through it. Whole-map loads and saves also
 * involve the scoreboard copy, depending on the fallback and sync-on-save settings.
 */
package bond.thematic.api.registries.data.persistence;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.registries.data.GoogleSheetsConfig;
import bond.thematic.api.registries.data.GoogleSheetsService;
import bond.thematic.mod.Thematic;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_269;
import net.minecraft.class_2960;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/**
 * Chooses where ability options live. The scoreboard store always exists; with Google Sheets
 * enabled on a server, the sheet joins it and becomes primary once it has connected (it has the
 * higher priority). While the sheet is primary the scoreboard keeps a local copy, and with
 * googleSheetsFallbackToScoreboard its values fill in what the sheet lacks.
 */
public class PersistenceManager {

    /**
     * Held apart from the list so that loads and saves can reach the local copy whatever the
     * primary is.
     */
    private final ScoreboardPersistence scoreboardPersistence;
    private final List<AbilityDataPersistence> backends = new ArrayList<>();
    /**
     * Volatile because initialize() replaces it from a future's completion thread while other
     * threads read it. Callers copy it into a local first, so one call uses a single store
     * throughout.
     */
    private volatile AbilityDataPersistence primary;

    public PersistenceManager(class_269 scoreboard, @Nullable MinecraftServer server) {
        this.scoreboardPersistence = new ScoreboardPersistence(scoreboard, server);
        this.backends.add(scoreboardPersistence);
        if (server != null && GoogleSheetsConfig.getInstance().isEnabled()) {
            this.backends.add(new SheetsPersistence());
        }
        this.primary = scoreboardPersistence;
    }

    /**
     * Starts every store (retrying each up to googleSheetsRetryAttempts times) and then picks the
     * primary. True when at least one store is usable.
     */
    public CompletableFuture<Boolean> initialize() {
        // Each start runs its own retry chain, so a slow or failing sheet does not hold back the
        // scoreboard start.
        CompletableFuture<?>[] starts = backends.stream()
                .map(backend -> initializeWithRetry(backend, GoogleSheetsConfig.getInstance().getRetryAttempts()))
                .toArray(CompletableFuture[]::new);
        // Error handling is not needed here because each chain turns failures into false. The
        // primary is the available store with the highest getPriority. If no store is available,
        // the scoreboard is used and the future yields false.
        return CompletableFuture.allOf(starts).handle((ignored, error) -> {
            primary = backends.stream()
                    .filter(AbilityDataPersistence::isAvailable)
                    .max(Comparator.comparingInt(AbilityDataPersistence::getPriority))
                    .orElse(scoreboardPersistence);
            Thematic.LOGGER.info("Ability options persistence: {}", primary.getName());
            return primary.isAvailable();
        });
    }

    /**
     * Each attempt gets its own timeout, and a timeout or exception counts as false. With attempts
     * = 3, a store that keeps failing is tried three times and the chain then yields false. With
     * attempts of 1 or less, it is tried once.
     */
    private CompletableFuture<Boolean> initializeWithRetry(AbilityDataPersistence backend, int attempts) {
        return backend.initialize()
                .orTimeout(GoogleSheetsConfig.getInstance().getRequestTimeoutSeconds(), TimeUnit.SECONDS)
                .exceptionally(error -> {
                    Thematic.LOGGER.warn("Failed to initialize {} persistence", backend.getName(), error);
                    return false;
                })
                .thenCompose(success -> success || attempts <= 1
                        ? CompletableFuture.completedFuture(success)
                        : initializeWithRetry(backend, attempts - 1));
    }

    public CompletableFuture<Map<class_2960, DefaultOptions>> loadAllOptions() {
        AbilityDataPersistence source = primary;
        // With the scoreboard as primary there is nothing to merge, and its errors reach the
        // caller unchanged.
        if (source == scoreboardPersistence) {
            return scoreboardPersistence.loadAllOptions();
        }
        // A failed remote read becomes an empty map. With fallback on, this leaves just the
        // scoreboard values.
        CompletableFuture<Map<class_2960, DefaultOptions>> fromSource = source.loadAllOptions()
                .exceptionally(error -> {
                    Thematic.LOGGER.warn("Failed to load ability options from {}", source.getName(), error);
                    return new HashMap<>();
                });
        if (!GoogleSheetsConfig.getInstance().isFallbackToScoreboard()) {
            return fromSource;
        }
        // The scoreboard values go in first and the remote values overwrite them. If the
        // scoreboard has A and B and the sheet has B' and C, the result is A, B' and C.
        return scoreboardPersistence.loadAllOptions().thenCombine(fromSource, (local, remote) -> {
            Map<class_2960, DefaultOptions> merged = new HashMap<>(local);
            merged.putAll(remote);
            return merged;
        });
    }

    /**
     * Always keeps the scoreboard copy; the sheet is written too when googleSheetsSyncOnSave is on.
     */
    public CompletableFuture<Boolean> saveAllOptions(Map<class_2960, DefaultOptions> options) {
        // Both writes share this snapshot, so later changes to the caller's map do not reach them.
        Map<class_2960, DefaultOptions> copy = new HashMap<>(options);
        CompletableFuture<Boolean> local = scoreboardPersistence.saveAllOptions(copy);
        AbilityDataPersistence source = primary;
        if (source == scoreboardPersistence || !GoogleSheetsConfig.getInstance().isSyncOnSave()) {
            return local;
        }
        // Both writes run concurrently, and the result is true only when both report true.
        return local.thenCombine(source.saveAllOptions(copy), (a, b) -> a && b);
    }

    /**
     * Writes only to the current primary. While the sheet is primary, the scoreboard copy is not
     * changed by this call.
     */
    public CompletableFuture<Boolean> saveOption(class_2960 abilityId, DefaultOptions options) {
        return primary.saveOption(abilityId, options);
    }

    public AbilityDataPersistence getPrimaryPersistence() {
        return primary;
    }

    public ScoreboardPersistence getScoreboardPersistence() {
        return scoreboardPersistence;
    }

    /**
     * Every store, including the Sheets service, is shut down.
     */
    public void shutdown() {
        backends.forEach(AbilityDataPersistence::shutdown);
    }

    /**
     * The ability worksheet. Reads are throttled by the service (an empty answer within 30 s of
     * the last read), so the last rows read are kept and single lookups answer from them.
     */
    private static final class SheetsPersistence implements AbilityDataPersistence {
        private final GoogleSheetsService service = GoogleSheetsService.getInstance();
        /**
         * The last complete set of rows, which single lookups and deleteOption use instead of
         * reading the sheet again.
         */
        private final Map<class_2960, DefaultOptions> rows = new ConcurrentHashMap<>();

        @Override
        public CompletableFuture<Map<class_2960, DefaultOptions>> loadAllOptions() {
            // A null or empty read leaves the cached rows as they were, which covers a throttled
            // answer. The caller gets a copy, never the live cache.
            return service.readAbilityOptions().thenApply(read -> {
                if (read != null && !read.isEmpty()) {
                    rows.clear();
                    rows.putAll(read);
                }
                return new HashMap<>(rows);
            });
        }

        @Override
        public CompletableFuture<Boolean> saveAllOptions(Map<class_2960, DefaultOptions> options) {
            // The cache is replaced before the write finishes, whatever the write returns.
            rows.clear();
            rows.putAll(options);
            return service.writeAbilityOptions(new HashMap<>(options));
        }

        @Override
        public CompletableFuture<DefaultOptions> loadOption(class_2960 abilityId) {
            return CompletableFuture.completedFuture(rows.get(abilityId));
        }

        @Override
        public CompletableFuture<Boolean> saveOption(class_2960 abilityId, DefaultOptions options) {
            rows.put(abilityId, options);
            return service.updateAbilityOption(abilityId, options);
        }

        @Override
        public CompletableFuture<Boolean> deleteOption(class_2960 abilityId) {
            // Removing a row means writing the whole cached map back to the sheet.
            rows.remove(abilityId);
            return service.writeAbilityOptions(new HashMap<>(rows));
        }

        @Override
        public CompletableFuture<Boolean> initialize() {
            // An already-connected service reports success at once and skips the start-up read.
            if (service.isInitialized()) return CompletableFuture.completedFuture(true);
            // With sync on server start, the rows are read once after connecting. The result is
            // true even if that read returns nothing.
            return service.initialize().thenCompose(success -> success && GoogleSheetsConfig.getInstance().isSyncOnServerStart()
                    ? loadAllOptions().thenApply(read -> true)
                    : CompletableFuture.completedFuture(success));
        }

        @Override
        public void shutdown() {
            rows.clear();
            service.shutdown();
        }

        @Override
        public boolean isAvailable() {
            // Disabling Sheets in the config drops this store from the primary choice at the next
            // initialize().
            return GoogleSheetsConfig.getInstance().isEnabled() && service.isInitialized();
        }

        @Override
        public String getName() {
            return "Google Sheets";
        }

        @Override
        public int getPriority() {
            // The scoreboard's priority is compared against this value when initialize() picks the
            // primary.
            return 10;
        }
    }
}
