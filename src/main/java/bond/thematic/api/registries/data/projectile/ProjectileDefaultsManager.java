/*
 * Keeps per-projectile option defaults drawn from three sources: rows read from Google Sheets, CSV
 * files in server data packs, and built-in values derived from the arrow and gadget registries.
 * CSV or registry values sit in csvDefaults, while projectileDefaults holds Sheets values with the
 * CSV entries merged under them by putIfAbsent, so Sheets rows win. initialize must be called to
 * hook the data-pack reload, and each reload rebuilds csvDefaults and re-merges it. Lookups check
 * projectileDefaults, then csvDefaults, then hard-coded values chosen by the projectile's type.
 */
package bond.thematic.api.registries.data.projectile;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.gadget.ThematicGadget;
import bond.thematic.api.registries.armors.projectile.ProjectileOptions;
import bond.thematic.api.registries.data.GoogleSheetsConfig;
import bond.thematic.api.registries.data.GoogleSheetsService;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.arrows.ThematicArrows;
import bond.thematic.mod.gadgets.ThematicGadgets;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ProjectileDefaultsManager {

    /**
     * Lazily created by getInstance without locking, so two threads calling it first at the same
     * time could each build an instance.
     */
    private static ProjectileDefaultsManager instance;

    /**
     * Replaced on every data reload, by parsed CSV rows or by registry-derived fallbacks when
     * parsing yields nothing.
     */
    private final Map<String, ProjectileOptions> csvDefaults = new ConcurrentHashMap<>();

    /**
     * Merged view read first by the lookup methods; Sheets entries are put here directly and CSV
     * entries only fill ids that are still absent.
     */
    private final Map<String, ProjectileOptions> projectileDefaults = new ConcurrentHashMap<>();

    private ProjectileDefaultsManager() {}


    public static ProjectileDefaultsManager getInstance() {
        if (instance == null) {
            instance = new ProjectileDefaultsManager();
        }
        return instance;
    }


    /**
     * Static defaults that ignore both maps and depend only on the type inferred from the id; a
     * new options object is built on every call.
     */
    @Nullable
    public static ProjectileOptions getDefaultsWithoutFallback(String projectileId) {

        ProjectileOptions.ProjectileType type = determineProjectileType(projectileId);

        // Returns null for any type other than ARROW or GADGET.
        switch (type) {
            case ARROW:
                return new ProjectileOptions.Builder()
                        .cooldown(20.0)
                        .damage(6.0)     // 3 hearts
                        .radius(2.0)     // 2 block radius
                        .duration(2.0)
                        .amplifier(1)
                        .disabled(false)
                        .type(ProjectileOptions.ProjectileType.ARROW)
                        .build();

            case GADGET:
                return new ProjectileOptions.Builder()
                        .cooldown(60.0)
                        .damage(4.0)     // 2 hearts
                        .radius(3.0)     // 3 block radius
                        .duration(2.0)
                        .amplifier(2)
                        .disabled(false)
                        .type(ProjectileOptions.ProjectileType.GADGET)
                        .build();

            default:
                return null;
        }
    }


    /**
     * Registered projectiles are checked before the name heuristics, so a registered gadget whose
     * id contains "arrow" still counts as a gadget. Otherwise the lowercased id is tested for
     * substrings in order: "ice_bolt" gives ARROW, "smoke_pellet" gives GADGET, "arrow_grenade"
     * gives ARROW because the arrow test runs first, and an id matching nothing also gives ARROW.
     */
    private static ProjectileOptions.ProjectileType determineProjectileType(String projectileId) {

        if (isRegisteredArrow(projectileId)) {
            return ProjectileOptions.ProjectileType.ARROW;
        }

        if (isRegisteredGadget(projectileId)) {
            return ProjectileOptions.ProjectileType.GADGET;
        }

        if (projectileId.toLowerCase().contains("arrow") || projectileId.toLowerCase().contains("bolt")) {
            return ProjectileOptions.ProjectileType.ARROW;
        }

        if (projectileId.toLowerCase().contains("gadget") || projectileId.toLowerCase().contains("grenade") ||
                projectileId.toLowerCase().contains("batarang") || projectileId.toLowerCase().contains("pellet")) {
            return ProjectileOptions.ProjectileType.GADGET;
        }

        return ProjectileOptions.ProjectileType.ARROW;
    }

    /**
     * Scans the fields of ThematicArrows by reflection on every call, matching only fields whose
     * declared type is exactly ThematicArrow and reading them as static fields.
     */
    private static boolean isRegisteredArrow(String projectileId) {
        try {
            Field[] fields = ThematicArrows.class.getDeclaredFields();
            for (Field field : fields) {
                if (field.getType() == ThematicArrow.class) {
                    field.setAccessible(true);
                    ThematicArrow arrow = (ThematicArrow) field.get(null);
                    // Arrows are matched by their throwable id, the same key loadArrowFallbacks
                    // stores them under.
                    if (arrow != null && arrow.getThrowableID().equals(projectileId)) {
                        return true;
                    }
                }
            }
        } catch (IllegalAccessException e) {
            Thematic.LOGGER.warn("Failed to check arrow registry for projectile: {}", projectileId, e);
        }
        return false;
    }

    private static boolean isRegisteredGadget(String projectileId) {
        try {
            Field[] fields = ThematicGadgets.class.getDeclaredFields();
            for (Field field : fields) {
                if (field.getType() == ThematicGadget.class) {
                    field.setAccessible(true);
                    ThematicGadget gadget = (ThematicGadget) field.get(null);
                    // Gadgets are matched by toString(), the same key loadGadgetFallbacks stores
                    // them under.
                    if (gadget != null && gadget.toString().equals(projectileId)) {
                        return true;
                    }
                }
            }
        } catch (IllegalAccessException e) {
            Thematic.LOGGER.warn("Failed to check gadget registry for projectile: {}", projectileId, e);
        }
        return false;
    }
    public void initialize() {

        ResourceManagerHelper serverData = ResourceManagerHelper.get(class_3264.field_14190); // SERVER_DATA
        // Without the helper no reload listener exists, so the registry fallbacks are loaded once
        // and never refreshed.
        if (serverData == null) {
            Thematic.LOGGER.error("Failed to get SERVER_DATA ResourceManagerHelper for projectile defaults");
            loadBasicFallbacks();
            return;
        }
        serverData.registerReloadListener(new SimpleSynchronousResourceReloadListener() {
            @NotNull @Override
            public class_2960 getFabricId() {
                return new class_2960("thematic", "projectile_defaults");
            }

            @Override
            public void method_14491(@NotNull class_3300 manager) {
                // The two-argument Map.remove drops an entry only while it still holds the CSV
                // value, so ids that Sheets overwrote keep their Sheets values while stale CSV
                // entries are cleared before the reload.
                csvDefaults.forEach(projectileDefaults::remove);
                try {
                    loadFromResourceManager(manager);
                    Thematic.LOGGER.info("Loaded projectile defaults from data resources");
                } catch (Exception e) {
                    Thematic.LOGGER.error("Failed to load projectile defaults from resources", e);
                    // Falls back to registry-derived values if the resource scan throws; a failure
                    // inside a single file is already handled in loadFromResourceManager.
                    loadBasicFallbacks();
                }
                // Re-merges the fresh CSV values under any Sheets values, and runs whether loading
                // succeeded or fell back.
                loadFromCsvFiles();
            }
        });
    }

    /**
     * Rebuilds the merged map from scratch. Sheets loads first so its values take precedence, and
     * CSV values from the last reload fill the remaining ids. Sheets rows not in the new read are
     * dropped.
     */
    public void loadProjectileDefaults() {

        projectileDefaults.clear();

        loadFromGoogleSheets();

        loadFromCsvFiles();

        Thematic.LOGGER.info("Loaded projectile defaults for {} projectiles", projectileDefaults.size());
    }


    private void loadFromGoogleSheets() {

        // Both the mod config and the Sheets config must be enabled, and the service initialized;
        // otherwise the merged map keeps only CSV values.
        if (!Thematic.config.googleSheetsEnabled()) {
            return;
        }

        try {
            GoogleSheetsService sheetsService = GoogleSheetsService.getInstance();
            if (!sheetsService.isInitialized() || !GoogleSheetsConfig.getInstance().isEnabled()) {
                return;
            }

            // The read is asynchronous; block until it completes.
            CompletableFuture<Map<String, ProjectileOptions>> future = sheetsService.readProjectileOptions();

            // Blocks the calling thread until the read finishes; any failure, including
            // interruption or an exception inside the future, is logged and leaves the map as it
            // was.
            Map<String, ProjectileOptions> sheetOptions = future.get();
            // A null or empty result leaves existing entries untouched rather than clearing them.
            if (sheetOptions != null && !sheetOptions.isEmpty()) {
                projectileDefaults.putAll(sheetOptions);
                Thematic.LOGGER.info("Loaded {} projectile options from Google Sheets", sheetOptions.size());
            }

        } catch (Exception e) {
            Thematic.LOGGER.warn("Failed to load projectile options from Google Sheets", e);
        }
    }

    private void loadFromCsvFiles() {
        // putIfAbsent keeps any value already present, so a CSV row never replaces a Sheets row
        // for the same id.
        csvDefaults.forEach(projectileDefaults::putIfAbsent);
    }

    /**
     * Never returns null. The last builder applies only if the type-based defaults come back null,
     * and its cooldown, damage and duration differ from both type presets.
     */
    public ProjectileOptions getDefaultsWithFallback(String projectileId) {

        ProjectileOptions projectileDefault = projectileDefaults.get(projectileId);
        if (projectileDefault != null) {
            return projectileDefault;
        }

        ProjectileOptions csvDefault = csvDefaults.get(projectileId);
        if (csvDefault != null) {
            return csvDefault;
        }

        ProjectileOptions defaultOptions = ProjectileDefaultsManager.getDefaultsWithoutFallback(projectileId);
        if (defaultOptions != null) {
            return defaultOptions;
        }

        return new ProjectileOptions.Builder()
                .cooldown(2.0)
                .damage(8.0)     // 4 hearts
                .radius(2.0)     // 2 block radius
                .duration(60.0)
                .amplifier(1)
                .disabled(false)
                .type(ProjectileOptions.ProjectileType.ARROW)
                .build();
    }
    /**
     * Empties csvDefaults first, so a reload never keeps rows from data-pack files that were
     * removed.
     */
    private void loadFromResourceManager(class_3300 resourceManager) throws IOException {

        csvDefaults.clear();

        // Matches resources under the ability_defaults data folder whose path ends in ".csv" and
        // contains "projectiles", in any namespace. Files are parsed one by one, and a later file
        // overwrites an earlier file's row for the same id.
        Map<class_2960, class_3298> resources = resourceManager.method_14488(
                "ability_defaults", // The data sub-folder to search in
                identifier -> identifier.method_12832().endsWith(".csv") && identifier.method_12832().contains("projectiles")
        );

        for (Map.Entry<class_2960, class_3298> entry : resources.entrySet()) {
            class_2960 id = entry.getKey();
            class_3298 resource = entry.getValue();

            try (InputStream inputStream = resource.method_14482();
                 BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {

                loadCSVFromReader(reader, id.toString());

            } catch (Exception e) {
                // One unreadable file is logged and skipped, so the others still load.
                Thematic.LOGGER.error("Failed to load projectile defaults from CSV resource: {}", id, e);
            }
        }

        // Also true when files exist but none of their lines yield a row, in which case the
        // registry fallbacks replace them.
        if (csvDefaults.isEmpty()) {
            Thematic.LOGGER.warn("No projectile defaults CSV files were found. Loading basic fallbacks.");
            loadBasicFallbacks();
        } else {
            Thematic.LOGGER.info("Loaded {} projectile defaults from data resources", csvDefaults.size());
        }
    }

    private void loadCSVFromReader(BufferedReader reader, String source) throws IOException {

        // Only a first line starting with "projectile_id" is treated as a header; any other first
        // line is parsed as data.
        String line = reader.readLine();
        if (line != null && line.startsWith("projectile_id")) {
            line = reader.readLine();
        }

        int loaded = 0;
        while (line != null) {
            // Blank lines and lines starting with "#" after trimming are ignored.
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                line = reader.readLine();
                continue;
            }

            // The split applies no quoting, and String.split drops trailing empty fields.
            // "x,arrow,1,2,3,4," yields six parts and is skipped silently, while
            // "x,arrow,1,2,3,4,0" yields seven.
            String[] parts = line.split(",");
            if (parts.length >= 7) {
                try {
                    String projectileId = parts[0].trim();
                    String typeStr = parts[1].trim();
                    // Empty or non-numeric cells become -1, so "ice_arrow,arrow,20,6,,2,1" gives
                    // cooldown 20, damage 6, radius -1, duration 2 and amplifier 1.
                    double cooldown = parseDoubleOrDefault(parts[2], -1.0);
                    double damage = parseDoubleOrDefault(parts[3], -1.0);
                    double radius = parseDoubleOrDefault(parts[4], -1.0);
                    double duration = parseDoubleOrDefault(parts[5], -1.0);
                    int amplifier = parseIntOrDefault(parts[6], -1);
                    // The eighth column is optional. Boolean.parseBoolean treats only "true" in
                    // any letter case as true, so a missing or other value means enabled.
                    boolean disabled = parts.length > 7 && Boolean.parseBoolean(parts[7].trim());

                    ProjectileOptions.ProjectileType type;
                    try {
                        type = ProjectileOptions.ProjectileType.valueOf(typeStr.toUpperCase());
                    } catch (IllegalArgumentException e) {
                        // An unknown type string such as "bomb" falls back to the id-based
                        // inference instead of rejecting the row.
                        type = determineProjectileType(projectileId);
                    }

                    ProjectileOptions options = new ProjectileOptions.Builder()
                            .cooldown(cooldown)
                            .damage(damage)
                            .radius(radius)
                            .duration(duration)
                            .amplifier(amplifier)
                            .disabled(disabled)
                            .type(type)
                            .build();

                    // A repeated id in the same or a later file replaces the earlier row.
                    csvDefaults.put(projectileId, options);
                    loaded++;

                } catch (NumberFormatException e) {
                    Thematic.LOGGER.warn("Invalid number format in CSV line from {}: {}", source, line);
                }
            }
            line = reader.readLine();
        }
        Thematic.LOGGER.info("Loaded {} projectile defaults from {}", loaded, source);
    }

    /**
     * Replaces csvDefaults entirely with registry-derived values. Gadgets load after arrows, so a
     * gadget whose toString matches an arrow's throwable id overwrites the arrow entry.
     */
    private void loadBasicFallbacks() {
        csvDefaults.clear();
        loadArrowFallbacks();
        loadGadgetFallbacks();
        Thematic.LOGGER.warn("Loaded {} basic fallback projectile defaults due to resource loading failure",
                csvDefaults.size());
    }

    private void loadArrowFallbacks() {
        try {
            Field[] fields = ThematicArrows.class.getDeclaredFields();
            for (Field field : fields) {
                if (field.getType() == ThematicArrow.class) {
                    field.setAccessible(true);
                    ThematicArrow arrow = (ThematicArrow) field.get(null);
                    if (arrow != null) {
                        ProjectileOptions basicDefaults = new ProjectileOptions.Builder()
                                .cooldown((int) arrow.cooldown())
                                .damage(6.0)
                                .radius(2.0)
                                .duration(60.0)
                                .amplifier(1)
                                .disabled(false)
                                .type(ProjectileOptions.ProjectileType.ARROW)
                                .build();
                        csvDefaults.put(arrow.getThrowableID(), basicDefaults);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            Thematic.LOGGER.error("Failed to generate arrow fallback defaults", e);
        }
    }

    private void loadGadgetFallbacks() {
        try {
            Field[] fields = ThematicGadgets.class.getDeclaredFields();
            for (Field field : fields) {
                if (field.getType() == ThematicGadget.class) {
                    field.setAccessible(true);
                    ThematicGadget gadget = (ThematicGadget) field.get(null);
                    if (gadget != null) {
                        ProjectileOptions basicDefaults = new ProjectileOptions.Builder()
                                .cooldown(100.0)
                                .damage(4.0)
                                .radius(3.0)
                                .duration(100.0)
                                .amplifier(2)
                                .disabled(false)
                                .type(ProjectileOptions.ProjectileType.GADGET)
                                .build();
                        csvDefaults.put(gadget.toString(), basicDefaults);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            Thematic.LOGGER.error("Failed to generate gadget fallback defaults", e);
        }
    }

    /**
     * Trims before parsing, so " 3 " gives 3. An empty cell or text such as "abc" gives the
     * default instead of throwing.
     */
    private int parseIntOrDefault(String value, int defaultValue) {
        try {
            return value.trim().isEmpty() ? defaultValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Same contract as parseIntOrDefault for doubles: " 2.5 " gives 2.5, and "x" or "" gives the
     * default.
     */
    private double parseDoubleOrDefault(String value, double defaultValue) {
        try {
            return value.trim().isEmpty() ? defaultValue : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Same lookup order as getDefaultsWithFallback, but without the final hard-coded builder, so
     * it can return null when the type-based defaults do.
     */
    public ProjectileOptions getCurrentOptions(String projectileId) {

        ProjectileOptions current = projectileDefaults.get(projectileId);
        if (current != null) {
            return current;
        }

        ProjectileOptions csvDefault = csvDefaults.get(projectileId);
        if (csvDefault != null) {
            return csvDefault;
        }

        return ProjectileDefaultsManager.getDefaultsWithoutFallback(projectileId);
    }

    /**
     * Overwrites entries in the merged map even where a CSV value exists; ids absent from
     * newOptions keep their values. Only this method is synchronized, so it does not exclude the
     * loaders.
     */
    public synchronized void updateProjectileOptions(Map<String, ProjectileOptions> newOptions) {
        if (newOptions == null || newOptions.isEmpty()) {
            return;
        }

        int updatedCount = 0;
        for (Map.Entry<String, ProjectileOptions> entry : newOptions.entrySet()) {
            String projectileId = entry.getKey();
            ProjectileOptions option = entry.getValue();

            // ConcurrentHashMap rejects a null value with NullPointerException, which would stop
            // the loop with earlier entries already applied.
            projectileDefaults.put(projectileId, option);
            updatedCount++;
        }

        Thematic.LOGGER.info("Updated {} projectile options from Google Sheets", updatedCount);
    }
}
