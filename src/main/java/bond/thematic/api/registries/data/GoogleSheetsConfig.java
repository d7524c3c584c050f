package bond.thematic.api.registries.data;

import bond.thematic.mod.Thematic;

/**
 * The Google Sheets options of the mod config, read afresh on every call so edits to the config
 * take effect without a restart.
 */
public final class GoogleSheetsConfig {
    /**
     * Holds no state of its own. Every getter reads Thematic.config at call time.
     */
    private static final GoogleSheetsConfig INSTANCE = new GoogleSheetsConfig();

    private GoogleSheetsConfig() {
    }

    public static GoogleSheetsConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return Thematic.config.googleSheetsEnabled();
    }

    /**
     * True when a spreadsheet, both worksheets and a key file path are named; whether the key
     * file exists is checked when the service connects.
     */
    public boolean isValid() {
        // Blank means null or whitespace only. Validity says nothing about isEnabled, so a
        // disabled config can still be valid.
        return !isBlank(getSpreadsheetId()) && !isBlank(getWorksheetName())
                && !isBlank(getProjectileWorksheetName()) && !isBlank(getServiceAccountKeyPath());
    }

    public String getSpreadsheetId() {
        return Thematic.config.googleSheetsSpreadsheetId();
    }

    public String getWorksheetName() {
        return Thematic.config.googleSheetsWorksheetName();
    }

    public String getProjectileWorksheetName() {
        return Thematic.config.googleSheetsProjectileWorksheetName();
    }

    public String getServiceAccountKeyPath() {
        return Thematic.config.googleSheetsServiceAccountKeyPath();
    }

    public boolean isSyncOnServerStart() {
        return Thematic.config.googleSheetsSyncOnServerStart();
    }

    public boolean isSyncOnSave() {
        return Thematic.config.googleSheetsSyncOnSave();
    }

    public boolean isFallbackToScoreboard() {
        return Thematic.config.googleSheetsFallbackToScoreboard();
    }

    /**
     * At least one attempt, whatever the config says.
     */
    public int getRetryAttempts() {
        // A configured 0 or -3 gives 1 attempt.
        return Math.max(1, Thematic.config.googleSheetsRetryAttempts());
    }

    public int getRequestTimeoutSeconds() {
        // The timeout has the same floor: a zero or negative setting becomes one second.
        return Math.max(1, Thematic.config.googleSheetsRequestTimeoutSeconds());
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
