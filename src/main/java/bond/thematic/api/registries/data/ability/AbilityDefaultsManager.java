/*
 * Keeps two tables of default tuning values, one rebuilt from CSV data files on each reload and
 * one filled from Google Sheets rows. The table of sheet rows is replaced only when the sheet
 * returns rows, and is emptied when Sheets is turned off. Lookups check sheet rows first, so a
 * sheet row hides the CSV row with the same path. initialize must run once before any data reload
 * for the listener to see it; reloads also remember their resource manager so a later initialize
 * can reload on demand.
 */
package bond.thematic.api.registries.data.ability;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.data.GoogleSheetsConfig;
import bond.thematic.api.registries.data.GoogleSheetsService;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.AbilityRegistry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Default tuning numbers per ability, keyed by the ability id's path. Read on every data reload
 * from data/<namespace>/ability_defaults/*.csv (files whose path mentions "projectiles" belong to
 * ProjectileDefaultsManager) with the columns
 * ability_id,cooldown,duration,range,damage,amplifier[,disabled]; a blank or bad number is -1
 * (unset). With Google Sheets enabled and connected, sheet rows win over the CSV.
 */
public class AbilityDefaultsManager {

    /**
     * Created lazily by getInstance on first use.
     */
    private static AbilityDefaultsManager instance;

    /**
     * Both maps are keyed by the id path with any namespace removed, so "thematic:dash" and "dash"
     * land on the same entry and a later row overwrites an earlier one.
     */
    private final Map<String, DefaultOptions> csvDefaults = new ConcurrentHashMap<>();
    private final Map<String, DefaultOptions> sheetDefaults = new ConcurrentHashMap<>();
    private boolean listenerRegistered;
    /**
     * Stays null until the first data reload, so an initialize call before that only returns.
     */
    @Nullable private class_3300 lastManager;

    private AbilityDefaultsManager() {
    }

    public static AbilityDefaultsManager getInstance() {
        if (instance == null) {
            instance = new AbilityDefaultsManager();
        }
        return instance;
    }

    /**
     * The first call registers the reload listener; later calls reload at once from the data the
     * last reload saw, so edited values go live without a full reload.
     */
    public void initialize() {
        if (listenerRegistered) {
            if (lastManager != null) reload(lastManager);
            return;
        }
        listenerRegistered = true;
        ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(new SimpleSynchronousResourceReloadListener() {
            @NotNull @Override
            public class_2960 getFabricId() {
                return new class_2960("thematic", "ability_defaults");
            }

            @Override
            public void method_14491(@NotNull class_3300 manager) {
                reload(manager);
            }
        });
    }

    /**
     * Sheet row, then CSV row, then the ability's own coded defaults, then an all-unset
     * DefaultOptions. Never null.
     */
    public DefaultOptions getDefaultsWithFallback(String abilityPath) {
        // For example, a path with no sheet or CSV row but a registered ability returns that
        // ability's getDefaultData; if that is null or the path is unknown, a fresh all-unset
        // DefaultOptions is built.
        DefaultOptions options = sheetDefaults.get(abilityPath);
        if (options != null) return options;
        options = csvDefaults.get(abilityPath);
        if (options != null) return options;
        ThematicAbility ability = AbilityRegistry.getAbility(abilityPath);
        DefaultOptions coded = ability != null ? ability.getDefaultData() : null;
        return coded != null ? coded : new DefaultOptions.Builder().build();
    }

    private void reload(class_3300 manager) {
        lastManager = manager;
        // Cleared first so rows removed from the files disappear; the sheet table is left for
        // loadFromGoogleSheets to decide.
        csvDefaults.clear();
        // The filter drops any path containing "projectiles" anywhere, so both
        // ability_defaults/projectiles.csv and files under an ability_defaults/projectiles folder
        // go to the other manager.
        Map<class_2960, class_3298> resources = manager.method_14488("ability_defaults",
                id -> id.method_12832().endsWith(".csv") && !id.method_12832().contains("projectiles"));
        for (Map.Entry<class_2960, class_3298> entry : resources.entrySet()) {
            // An IOException in one file is logged and the loop moves on; rows read from that file
            // before the failure stay in the table.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(entry.getValue().method_14482(), StandardCharsets.UTF_8))) {
                readCsv(reader, entry.getKey().toString());
            } catch (IOException e) {
                Thematic.LOGGER.error("Failed to load ability defaults from {}", entry.getKey(), e);
            }
        }
        loadFromGoogleSheets();
        Thematic.LOGGER.info("Loaded ability defaults for {} abilities ({} from Google Sheets)", csvDefaults.size(), sheetDefaults.size());
    }

    private void readCsv(BufferedReader reader, String source) throws IOException {
        int loaded = 0;
        String line;
        while ((line = reader.readLine()) != null) {
            String trimmed = line.trim();
            // Blank lines, lines starting with # and the header line starting with ability_id are
            // skipped.
            if (trimmed.isEmpty() || trimmed.startsWith("#") || trimmed.startsWith("ability_id")) continue;
            // String.split drops trailing empty fields, so "dash,20,5,,,1" gives six parts with
            // parts[3] and parts[4] empty and read as -1, while "dash,20,,,," gives only two parts
            // and is skipped as short.
            String[] parts = trimmed.split(",");
            if (parts.length < 6) {
                Thematic.LOGGER.warn("Skipping short ability defaults row in {}: {}", source, line);
                continue;
            }
            DefaultOptions options = new DefaultOptions.Builder()
                    .cooldown(parseOrUnset(parts[1]))
                    .duration(parseOrUnset(parts[2]))
                    .range(parseOrUnset(parts[3]))
                    .damage(parseOrUnset(parts[4]))
                    .amplifier(parseOrUnset(parts[5]))
                    .disabled(parts.length > 6 && Boolean.parseBoolean(parts[6].trim()))
                    .build();
            csvDefaults.put(path(parts[0].trim()), options);
            loaded++;
        }
        Thematic.LOGGER.debug("Loaded {} ability defaults from {}", loaded, source);
    }

    private void loadFromGoogleSheets() {
        if (!GoogleSheetsConfig.getInstance().isEnabled()) {
            sheetDefaults.clear();
            return;
        }
        try {
            GoogleSheetsService service = GoogleSheetsService.getInstance();
            // Without a connected service the previous sheet rows stay in use.
            if (!service.isInitialized()) return;
            // get() waits for the read to finish; an ExecutionException or interruption is caught
            // below and logged, leaving the old rows in place.
            Map<class_2960, DefaultOptions> rows = service.readAbilityOptions().get();
            // An empty answer can mean the read was throttled, so the previous rows stay.
            if (rows != null && !rows.isEmpty()) {
                sheetDefaults.clear();
                rows.forEach((id, options) -> sheetDefaults.put(id.method_12832(), options));
            }
        } catch (Exception e) {
            Thematic.LOGGER.warn("Failed to load ability defaults from Google Sheets", e);
        }
    }

    /**
     * Keeps the text after the first colon, so "a:b:c" becomes "b:c" and a bare "dash" is returned
     * unchanged.
     */
    private static String path(String id) {
        int colon = id.indexOf(':');
        return colon >= 0 ? id.substring(colon + 1) : id;
    }

    /**
     * " 12.5 " gives 12.5, while "" or "abc" gives -1; a written -1 is read the same as unset.
     */
    private static double parseOrUnset(String value) {
        try {
            return value.trim().isEmpty() ? -1 : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
