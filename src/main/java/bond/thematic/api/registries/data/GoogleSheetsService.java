/*
 * Keeps ability and projectile tuning values in step with a spreadsheet through the Sheets v4 API.
 * Every network call runs on a two-thread pool and hands back a CompletableFuture. One shared
 * instance comes from getInstance, and initialize must succeed before writes and projectile reads
 * are accepted, because it builds the client, probes the spreadsheet and writes header rows into
 * blank worksheets. Ability rows are read into DefaultOptions keyed by identifier, rewritten
 * wholesale, or upserted one at a time, while projectile rows are read into ProjectileOptions
 * keyed by text. Ability reads and the two write methods are throttled by separate volatile
 * timestamps, and shutdown drains the pool and clears the initialized flag.
 */
package bond.thematic.api.registries.data;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.projectile.ProjectileOptions;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.AbilityRegistry;

import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.client.googleapis.javanet.GoogleNetHttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.sheets.v4.Sheets;
import com.google.api.services.sheets.v4.model.ClearValuesRequest;
import com.google.api.services.sheets.v4.model.Spreadsheet;
import com.google.api.services.sheets.v4.model.ValueRange;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_2960;

public class GoogleSheetsService {
    private static final String APPLICATION_NAME = "Thematic Minecraft Mod";
    private static final JsonFactory JSON_FACTORY = GsonFactory.getDefaultInstance();
    /**
     * The single read/write spreadsheets scope, applied to the credential in createCredential.
     */
    private static final List<String> SCOPES = Collections.singletonList("https://www.googleapis.com/auth/spreadsheets");

    /**
     * Zero-based positions of cells within an ability row, in the same order as the headers
     * written by initializeHeaders: column A holds the id and column H holds the last-modified
     * text.
     */
    private static final int COL_ABILITY_ID = 0;
    private static final int COL_COOLDOWN = 1;
    private static final int COL_DURATION = 2;
    private static final int COL_RANGE = 3;
    private static final int COL_DAMAGE = 4;
    private static final int COL_AMPLIFIER = 5;
    private static final int COL_DISABLED = 6;
    private static final int COL_LAST_MODIFIED = 7;

    /**
     * Minimum gaps between accepted ability reads (30 s) and between accepted writes or updates
     * (10 s); a call arriving sooner returns at once without any request.
     */
    private static final long READ_COOLDOWN_MS = TimeUnit.SECONDS.toMillis(30);
    private static final long WRITE_COOLDOWN_MS = TimeUnit.SECONDS.toMillis(10);

    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static GoogleSheetsService instance;
    private final GoogleSheetsConfig config;
    private final ExecutorService executorService;
    /**
     * Assigned only inside initialize, so it is null until that has run.
     */
    private Sheets sheetsService;
    /**
     * Set true only after the connection probe succeeds; volatile so pool threads see a change
     * made on another thread.
     */
    private volatile boolean initialized = false;

    /**
     * Epoch-millisecond times of the last accepted ability read and the last accepted write or
     * update; starting at zero means the first call always passes. Writes and updates share one
     * timestamp, so an update within 10 s of a full write is refused.
     */
    private volatile long lastReadTimestamp = 0;
    private volatile long lastWriteTimestamp = 0;

    private GoogleSheetsService() {
        this.config = GoogleSheetsConfig.getInstance();
        // Two workers, so at most two sheet requests run at once and further tasks wait in the
        // queue.
        this.executorService = Executors.newFixedThreadPool(2);
    }

    public static GoogleSheetsService getInstance() {
        if (instance == null) {
            instance = new GoogleSheetsService();
        }
        return instance;
    }

    /**
     * Resolves true only when the config is valid and enabled, the credential loads and the
     * spreadsheet metadata can be fetched. Any exception resolves false instead of completing the
     * future exceptionally. Header failures are logged inside the helpers and do not change the
     * result.
     */
    public CompletableFuture<Boolean> initialize() {
        return CompletableFuture.supplyAsync(() -> {
            try {
                if (!config.isValid()) {
                    Thematic.LOGGER.warn("Google Sheets config is invalid, service not initialized");
                    return false;
                }

                if (!config.isEnabled()) {
                    Thematic.LOGGER.info("Google Sheets integration is disabled");
                    return false;
                }

                GoogleCredential credential = createCredential();
                if (credential == null) return false;

                // A new HTTP transport backed by the library's trusted certificate store is built
                // on each initialize call.
                NetHttpTransport HTTP_TRANSPORT = GoogleNetHttpTransport.newTrustedTransport();
                sheetsService = new Sheets.Builder(HTTP_TRANSPORT, JSON_FACTORY, credential)
                        .setApplicationName(APPLICATION_NAME).build();

                // The initialized flag is set before the header writes, so other tasks may start
                // writing while headers are still being checked.
                if (testConnection()) {
                    initialized = true;
                    Thematic.LOGGER.info("Google Sheets service initialized successfully");
                    initializeHeaders();
                    initializeProjectileHeaders();
                    return true;
                } else {
                    Thematic.LOGGER.error("Google Sheets service connection test failed");
                    return false;
                }
            } catch (Exception e) {
                Thematic.LOGGER.error("Failed to initialize Google Sheets service", e);
                return false;
            }
        }, executorService);
    }

    /**
     * Loads a service account key from the configured path and narrows it to SCOPES; returns null
     * after logging when the file is absent or unreadable, and initialize treats that as failure.
     */
    private GoogleCredential createCredential() {
        try {
            File serviceAccountFile = new File(config.getServiceAccountKeyPath());
            if (!serviceAccountFile.exists()) {
                Thematic.LOGGER.error("Service account key file not found: " + config.getServiceAccountKeyPath());
                return null;
            }
            FileInputStream serviceAccountStream = new FileInputStream(serviceAccountFile);
            GoogleCredential credential = GoogleCredential.fromStream(serviceAccountStream)
                    .createScoped(SCOPES);
            serviceAccountStream.close();
            return credential;
        } catch (IOException e) {
            Thematic.LOGGER.error("Error creating Google Sheets credentials", e);
            return null;
        }
    }

    /**
     * Fetching the spreadsheet metadata by id serves as the reachability check: a bad id, missing
     * permission or network error throws, and any exception yields false.
     */
    private boolean testConnection() {
        try {
            Spreadsheet spreadsheet = sheetsService.spreadsheets()
                    .get(config.getSpreadsheetId())
                    .execute();

            Thematic.LOGGER.debug("Connected to spreadsheet: " + spreadsheet.getProperties().getTitle());

            return true;
        } catch (Exception e) {
            Thematic.LOGGER.error("Google Sheets connection test failed", e);
            return false;
        }
    }

    /**
     * Reads row 1 of the ability worksheet across columns A to H and writes the eight header names
     * only when that row is missing or blank, so an existing header or data in row 1 is never
     * overwritten. The RAW option stores the strings exactly as given.
     */
    private void initializeHeaders() {
        try {
            String range = config.getWorksheetName() + "!A1:H1";
            ValueRange response = sheetsService.spreadsheets().values()
                    .get(config.getSpreadsheetId(), range)
                    .execute();

            List<List<Object>> values = response.getValues();

            // An empty range comes back with no values list at all, so null is checked as well as
            // an empty list.
            if (values == null || values.isEmpty() || values.get(0).isEmpty()) {
                List<Object> headers = Arrays.asList(
                        "ability_id", "cooldown", "duration", "range",
                        "damage", "amplifier", "disabled", "last_modified"
                );

                ValueRange valueRange = new ValueRange().setValues(Collections.singletonList(headers));

                sheetsService.spreadsheets().values()
                        .update(config.getSpreadsheetId(), range, valueRange)
                        .setValueInputOption("RAW")
                        .execute();

                Thematic.LOGGER.info("Google Sheets headers initialized");
            } else {
                Thematic.LOGGER.debug("Google Sheets headers already exist");
            }
        } catch (Exception e) {
            Thematic.LOGGER.error("Error initializing Google Sheets headers", e);
        }
    }

    /**
     * Same check-then-write as initializeHeaders, but against the projectile worksheet and with
     * its own eight names, whose order matches the COL_PROJECTILE indices.
     */
    private void initializeProjectileHeaders() {
        try {
            String range = config.getProjectileWorksheetName() + "!A1:H1";
            ValueRange response = sheetsService.spreadsheets().values()
                    .get(config.getSpreadsheetId(), range)
                    .execute();

            List<List<Object>> values = response.getValues();

            if (values == null || values.isEmpty() || values.get(0).isEmpty()) {
                List<Object> headers = Arrays.asList(
                        "projectile_id", "type", "damage", "cooldown",
                        "radius", "duration", "amplifier", "disabled"
                );

                ValueRange valueRange = new ValueRange().setValues(Collections.singletonList(headers));

                sheetsService.spreadsheets().values()
                        .update(config.getSpreadsheetId(), range, valueRange)
                        .setValueInputOption("RAW")
                        .execute();

                Thematic.LOGGER.info("Google Sheets projectile headers initialized");
            } else {
                Thematic.LOGGER.debug("Google Sheets projectile headers already exist");
            }
        } catch (Exception e) {
            Thematic.LOGGER.error("Error initializing Google Sheets projectile headers", e);
        }
    }

    /**
     * Fetches every ability row from row 2 down and turns each into DefaultOptions keyed by
     * identifier. A throttled call, an empty sheet and a failed request all return an empty map,
     * so the map alone does not tell these cases apart.
     */
    public CompletableFuture<Map<class_2960, DefaultOptions>> readAbilityOptions() {
        return CompletableFuture.supplyAsync(() -> {
            long currentTime = System.currentTimeMillis();
            // Example: if the last accepted read was at t=100000 and this call runs at t=120000,
            // the gap of 20000 ms is under 30000, so no request is made.
            if ((currentTime - lastReadTimestamp) < READ_COOLDOWN_MS) return new HashMap<>();
            lastReadTimestamp = System.currentTimeMillis();

            try {
                // The open-ended A2:H range skips the header row and covers all eight ability
                // columns for however many rows exist; trailing empty cells are dropped in the
                // response, so a row may hold fewer than eight cells.
                String range = config.getWorksheetName() + "!A2:H";
                ValueRange response = sheetsService.spreadsheets().values()
                        .get(config.getSpreadsheetId(), range)
                        .execute();

                List<List<Object>> values = response.getValues();
                if (values == null || values.isEmpty()) {
                    Thematic.LOGGER.info("No ability options found in Google Sheets");
                    return new HashMap<>();
                }

                Map<class_2960, DefaultOptions> options = new HashMap<>();

                for (List<Object> row : values) {
                    try {
                        if (row.size() < 2) continue; // Минимум должны быть ID и хотя бы одно значение

                        String abilityIdStr = getStringValue(row, COL_ABILITY_ID);
                        if (abilityIdStr == null || abilityIdStr.trim().isEmpty()) {
                            continue;
                        }

                        // An exception from this construction or from any later step is caught per
                        // row below, so only the offending row is skipped and the rest still load.
                        class_2960 abilityId = new class_2960(abilityIdStr);
                        DefaultOptions.Builder builder = new DefaultOptions.Builder();

                        // A missing, blank or non-numeric cell becomes -1. For example, a row
                        // holding only an id and 40 yields cooldown 40 and -1 for duration, range,
                        // damage and amplifier.
                        double cooldownVal = getDoubleValue(row, COL_COOLDOWN, -1);
                        double durationVal = getDoubleValue(row, COL_DURATION, -1);
                        double rangeVal = getDoubleValue(row, COL_RANGE, -1);
                        double damageVal = getDoubleValue(row, COL_DAMAGE, -1);
                        double amplifierVal = getDoubleValue(row, COL_AMPLIFIER, -1);
                        // Disabled is true only for "true" or "yes" in any case, or for "1".
                        boolean disabledVal = getBooleanValue(row, COL_DISABLED, false);

                        builder
                                .cooldown(cooldownVal)
                                .duration(durationVal)
                                .range(rangeVal)
                                .damage(damageVal)
                                .amplifier(amplifierVal)
                                .disabled(disabledVal);


                        // A later row with the same id replaces an earlier one, so the last
                        // duplicate wins.
                        options.put(abilityId, builder.build());
                    } catch (Exception e) {
                        Thematic.LOGGER.warn("Error parsing ability option row", e);
                    }
                }

                Thematic.LOGGER.info("Loaded {} ability options from Google Sheets", options.size());
                return options;
            } catch (Exception e) {
                Thematic.LOGGER.error("Error reading ability options from Google Sheets", e);
                return new HashMap<>();
            }
        }, executorService);
    }

    /**
     * Replaces the whole ability data area: it clears A2:J, then writes one row per map entry
     * starting at row 2, in the map's iteration order. The clear runs before the empty check, so
     * an empty map erases all rows and still resolves true.
     */
    public CompletableFuture<Boolean> writeAbilityOptions(Map<class_2960, DefaultOptions> options) {
        return CompletableFuture.supplyAsync(() -> {

            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastWriteTimestamp) < WRITE_COOLDOWN_MS) {
                // Remaining wait in whole seconds, truncated. For example, a call 3500 ms after
                // the last write leaves 6500 ms, which is logged as 6.
                long timeLeft = (WRITE_COOLDOWN_MS - (currentTime - lastWriteTimestamp)) / 1000;
                Thematic.LOGGER.info("Write operation is on cooldown. Try again in {} seconds.", timeLeft);
                return false;
            }

            if (!initialized) {
                Thematic.LOGGER.warn("Google Sheets service not initialized, cannot write data");
                return false;
            } lastWriteTimestamp = System.currentTimeMillis();
            try {
                String clearRange = config.getWorksheetName() + "!A2:J";
                ClearValuesRequest clearRequest = new ClearValuesRequest();
                sheetsService.spreadsheets().values()
                        .clear(config.getSpreadsheetId(), clearRange, clearRequest)
                        .execute();

                if (options.isEmpty()) {
                    Thematic.LOGGER.info("No ability options to write to Google Sheets");
                    return true;
                }

                List<List<Object>> values = new ArrayList<>();
                // One Date.toString value is shared by every row of this write and lands in column
                // H.
                String timestamp = new Date().toString();

                for (Map.Entry<class_2960, DefaultOptions> entry : options.entrySet()) {
                    class_2960 abilityId = entry.getKey();
                    DefaultOptions opts = entry.getValue();

                    // The registry lookup uses the string from method_12832 of the identifier; a
                    // null result only means the two extra cells are left off.
                    ThematicAbility readAbility = AbilityRegistry.getAbility(abilityId.method_12832());

                    // Wrapped in an ArrayList because Arrays.asList alone is fixed-size and two
                    // more cells may be appended.
                    ArrayList<Object> row = new ArrayList<>(Arrays.asList(
                            abilityId.toString(),
                            opts.cooldown(),
                            opts.duration(),
                            opts.range(),
                            opts.damage(),
                            opts.amplifier(),
                            opts.disabled(),
                            timestamp
                    ));


                    // Abilities found in the registry get column I (type name) and column J
                    // (ignoreStun), while rows for unknown ids stop at H. readAbilityOptions reads
                    // only A to H, so these cells are never read back.
                    if (readAbility != null) {
                        row.add(readAbility.getType().toString());
                        row.add(readAbility.options.ignoreStun());
                    }
                    values.add(row);
                }

                // The update is anchored at A2 with an open row span, so the values are laid out
                // from row 2 down however many rows there are.
                String writeRange = config.getWorksheetName() + "!A2:J";
                ValueRange valueRange = new ValueRange().setValues(values);

                sheetsService.spreadsheets().values()
                        .update(config.getSpreadsheetId(), writeRange, valueRange)
                        .setValueInputOption("RAW")
                        .execute();

                Thematic.LOGGER.info("Wrote {} ability options to Google Sheets", options.size());
                return true;
            } catch (Exception e) {
                Thematic.LOGGER.error("Error writing ability options to Google Sheets", e);
                return false;
            }
        }, executorService);
    }

    public CompletableFuture<Boolean> updateAbilityOption(class_2960 abilityId, DefaultOptions options) {
        return CompletableFuture.supplyAsync(() -> {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastWriteTimestamp) < WRITE_COOLDOWN_MS) {
                long timeLeft = (WRITE_COOLDOWN_MS - (currentTime - lastWriteTimestamp)) / 1000;
                Thematic.LOGGER.info("Update operation is on cooldown. Try again in {} seconds.", timeLeft);
                return false;
            }

            if (!initialized) {
                Thematic.LOGGER.warn("Google Sheets service not initialized, cannot update data");
                return false;
            }

            lastWriteTimestamp = System.currentTimeMillis();
            try {
                // Only column A is fetched to find the row, which keeps the response small.
                String searchRange = config.getWorksheetName() + "!A2:A";
                ValueRange response = sheetsService.spreadsheets().values()
                        .get(config.getSpreadsheetId(), searchRange)
                        .execute();

                List<List<Object>> values = response.getValues();
                int targetRow = -1;

                if (values != null) {
                    for (int i = 0; i < values.size(); i++) {
                        // Blank rows arrive as empty lists and are skipped but still counted by i,
                        // so the computed sheet row stays aligned; a match at i=3 means sheet row
                        // 5.
                        if (!values.get(i).isEmpty()) {
                            String cellValue = values.get(i).get(0).toString();
                            if (abilityId.toString().equals(cellValue)) {
                                targetRow = i + 2; // +2 потому что начинаем с A2 и индексация с 0
                                break;
                            }
                        }
                    }
                }

                String timestamp = new Date().toString();
                List<Object> row = Arrays.asList(
                        abilityId.toString(),
                        options.cooldown(),
                        options.duration(),
                        options.range(),
                        options.damage(),
                        options.amplifier(),
                        options.disabled(),
                        timestamp
                );

                String updateRange;
                if (targetRow != -1) {
                    updateRange = config.getWorksheetName() + "!A" + targetRow + ":H" + targetRow;
                } else {
                    // With no match, the append targets whole columns A:H; the API finds the end
                    // of the existing table there, and INSERT_ROWS inserts a new row instead of
                    // overwriting cells below it.
                    updateRange = config.getWorksheetName() + "!A:H";
                }

                ValueRange valueRange = new ValueRange().setValues(Collections.singletonList(row));

                if (targetRow != -1) {
                    sheetsService.spreadsheets().values()
                            .update(config.getSpreadsheetId(), updateRange, valueRange)
                            .setValueInputOption("RAW")
                            .execute();
                } else {
                    sheetsService.spreadsheets().values()
                            .append(config.getSpreadsheetId(), updateRange, valueRange)
                            .setValueInputOption("RAW")
                            .setInsertDataOption("INSERT_ROWS")
                            .execute();
                }

                Thematic.LOGGER.debug("Updated ability option in Google Sheets: {}", abilityId);
                return true;
            } catch (Exception e) {
                Thematic.LOGGER.error("Error updating ability option in Google Sheets", e);
                return false;
            }
        }, executorService);
    }


    /**
     * Returns the trimmed text of a cell, or null when the row is too short or the cell is null;
     * the typed getters below build on this, so stray spaces in the sheet do not break parsing.
     */
    private String getStringValue(List<Object> row, int index) {
        if (index >= row.size()) return null;
        Object value = row.get(index);
        return value != null ? value.toString().trim() : null;
    }

    /**
     * Falls back to defaultValue for missing, blank or non-integer text; "2.0" gives the default
     * because parseInt rejects decimals.
     */
    private int getIntValue(List<Object> row, int index, int defaultValue) {
        String strValue = getStringValue(row, index);
        if (strValue == null || strValue.isEmpty()) return defaultValue;

        try {
            return Integer.parseInt(strValue);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Same fallback rule using Double.parseDouble: "12.5" gives 12.5 and "abc" gives the default.
     */
    private double getDoubleValue(List<Object> row, int index, double defaultValue) {
        String strValue = getStringValue(row, index);
        if (strValue == null || strValue.isEmpty()) return defaultValue;

        try {
            return Double.parseDouble(strValue);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * The default applies only to a missing or blank cell; any other text outside the accepted set
     * gives false, so "no" or "2" is false even when defaultValue is true.
     */
    private boolean getBooleanValue(List<Object> row, int index, boolean defaultValue) {
        String strValue = getStringValue(row, index);
        if (strValue == null || strValue.isEmpty()) return defaultValue;

        return "true".equalsIgnoreCase(strValue) ||
                "1".equals(strValue) ||
                "yes".equalsIgnoreCase(strValue);
    }

    public boolean isInitialized() {
        return initialized;
    }

    // Projectile column indices
    private static final int COL_PROJECTILE_ID = 0;
    private static final int COL_PROJECTILE_TYPE = 1;
    private static final int COL_PROJECTILE_DAMAGE = 2;
    private static final int COL_PROJECTILE_COOLDOWN = 3;
    private static final int COL_PROJECTILE_RADIUS = 4;
    private static final int COL_PROJECTILE_DURATION = 5;
    private static final int COL_PROJECTILE_AMPLIFIER = 6;
    private static final int COL_PROJECTILE_DISABLED = 7;

    /**
     * Reads projectile options from Google Sheets
     * @return Map of projectile names to their options
     */
    public CompletableFuture<Map<String, ProjectileOptions>> readProjectileOptions() {
        // Unlike readAbilityOptions there is no throttle, but the initialized check comes first; a
        // service that is not ready, an empty sheet and a failed request all return an empty map.
        return CompletableFuture.supplyAsync(() -> {
            if (!initialized) {
                Thematic.LOGGER.warn("Google Sheets service not initialized, cannot read projectile data");
                return new HashMap<>();
            }

            try {
                String range = config.getProjectileWorksheetName() + "!A2:H";
                ValueRange response = sheetsService.spreadsheets().values()
                        .get(config.getSpreadsheetId(), range)
                        .execute();

                List<List<Object>> values = response.getValues();
                if (values == null || values.isEmpty()) {
                    Thematic.LOGGER.info("No projectile options found in Google Sheets");
                    return new HashMap<>();
                }

                Map<String, ProjectileOptions> options = new HashMap<>();

                for (List<Object> row : values) {
                    try {
                        if (row.size() < 2) continue; // At least ID and type are required

                        String projectileId = getStringValue(row, COL_PROJECTILE_ID);
                        if (projectileId == null || projectileId.trim().isEmpty()) {
                            continue;
                        }

                        // Here the row has at least two cells, so the type is the trimmed text, or
                        // null for a null cell, and it is passed on to the builder unchanged.
                        String typeStr = getStringValue(row, COL_PROJECTILE_TYPE);
                        // Fallbacks for missing or unparseable cells: damage 0, cooldown 100,
                        // radius 1, duration 60, amplifier 1, disabled false. Amplifier is parsed
                        // as an integer, so "2.5" falls back to 1.
                        double damage = getDoubleValue(row, COL_PROJECTILE_DAMAGE, 0.0);
                        double cooldown = getDoubleValue(row, COL_PROJECTILE_COOLDOWN, 100.0);
                        double radius = getDoubleValue(row, COL_PROJECTILE_RADIUS, 1.0);
                        double duration = getDoubleValue(row, COL_PROJECTILE_DURATION, 60.0);
                        int amplifier = getIntValue(row, COL_PROJECTILE_AMPLIFIER, 1);
                        boolean disabled = getBooleanValue(row, COL_PROJECTILE_DISABLED, false);

                        ProjectileOptions projectileOptions = new ProjectileOptions.Builder()
                                .damage(damage)
                                .cooldown(cooldown)
                                .radius(radius)
                                .duration(duration)
                                .amplifier(amplifier)
                                .disabled(disabled)
                                .type(typeStr)
                                .build();

                        // Keyed by the trimmed id text rather than an identifier; a duplicate id
                        // later in the sheet replaces the earlier row.
                        options.put(projectileId, projectileOptions);
                    } catch (Exception e) {
                        Thematic.LOGGER.warn("Error parsing projectile option row", e);
                    }
                }

                Thematic.LOGGER.info("Loaded {} projectile options from Google Sheets", options.size());
                return options;
            } catch (Exception e) {
                Thematic.LOGGER.error("Error reading projectile options from Google Sheets", e);
                return new HashMap<>();
            }
        }, executorService);
    }

    /**
     * Stops accepting tasks, waits up to 10 s for queued and running sheet calls, then interrupts
     * whatever remains. The pool is final, so no later async call on this instance can be
     * scheduled.
     */
    public void shutdown() {
        if (executorService != null && !executorService.isShutdown()) {
            executorService.shutdown();
            try {
                if (!executorService.awaitTermination(10, TimeUnit.SECONDS)) {
                    executorService.shutdownNow();
                }
            } catch (InterruptedException e) {
                executorService.shutdownNow();
                // Restores the interrupt status so the calling thread still sees the interruption.
                Thread.currentThread().interrupt();
            }
        }
        initialized = false;
        Thematic.LOGGER.info("Google Sheets service shutdown");
    }


}
