/*
 * Gives typed read and write access to every setting on ThematicConfigModel through owo-lib's
 * ConfigWrapper. Each setting has a string key in the nested Keys class. It also has an Option
 * field fetched with optionForKey for that key, and a getter and setter pair that call value() and
 * set(...) on that Option. Instances come only from the two createAndLoad factories, which
 * construct the wrapper and then call load() before handing it out. The option fields read the
 * keys field while they initialize, so keys must stay declared above them.
 */
package bond.thematic.mod;

import blue.endless.jankson.Jankson;

import io.wispforest.owo.config.ConfigWrapper;
import io.wispforest.owo.config.Option;

import java.util.function.Consumer;

public class ThematicConfig extends ConfigWrapper<ThematicConfigModel> {
    /**
     * Declared before every option field on purpose. Java runs field initializers in source order,
     * so moving this below them would leave this.keys null when the first optionForKey call
     * dereferences it, and construction would throw a NullPointerException.
     */
    public final Keys keys = new Keys();

    /**
     * All option fields are filled after the super(...) call in the constructor returns, because
     * subclass field initializers run at that point. The Float type parameter matches the float
     * field on the model.
     */
    private final Option<Float> punchCooldown = this.optionForKey(this.keys.punchCooldown);
    private final Option<Boolean> disablePointBlankRecipes = this.optionForKey(this.keys.disablePointBlankRecipes);
    private final Option<Boolean> autoFillGuns = this.optionForKey(this.keys.autoFillGuns);
    private final Option<Boolean> autoSwapUtility = this.optionForKey(this.keys.autoSwapUtility);
    private final Option<Boolean> toggleableGrappleArrow = this.optionForKey(this.keys.toggleableGrappleArrow);
    private final Option<Boolean> startersEnabled = this.optionForKey(this.keys.startersEnabled);
    private final Option<String> deathMessage = this.optionForKey(this.keys.deathMessage);
    private final Option<Boolean> overrideDeathMessage = this.optionForKey(this.keys.overrideDeathMessage);
    private final Option<Boolean> customJoinButton = this.optionForKey(this.keys.customJoinButton);
    private final Option<Boolean> purpleSplashText = this.optionForKey(this.keys.purpleSplashText);
    private final Option<Boolean> hideNameTagsIfFar = this.optionForKey(this.keys.hideNameTagsIfFar);
    private final Option<Boolean> onlyHideNameTagsWithSuits = this.optionForKey(this.keys.onlyHideNameTagsWithSuits);
    private final Option<Boolean> overrideHealthBarUI = this.optionForKey(this.keys.overrideHealthBarUI);
    private final Option<Boolean> overrideFoodBarUI = this.optionForKey(this.keys.overrideFoodBarUI);
    private final Option<Boolean> disableSuitHunger = this.optionForKey(this.keys.disableSuitHunger);
    private final Option<Boolean> hideSuits = this.optionForKey(this.keys.hideSuits);
    /**
     * The three String[] options hold list settings. Their getters and setters pass array
     * references between caller and Option unchanged, with no copy made in this class.
     */
    private final Option<String[]> noGriefWorlds = this.optionForKey(this.keys.noGriefWorlds);
    private final Option<String[]> intangibilityBlocks = this.optionForKey(this.keys.intangibilityBlocks);
    private final Option<String[]> startItems = this.optionForKey(this.keys.startItems);
    
    // Google Sheets Integration
    private final Option<Boolean> googleSheetsEnabled = this.optionForKey(this.keys.googleSheetsEnabled);
    private final Option<String> googleSheetsSpreadsheetId = this.optionForKey(this.keys.googleSheetsSpreadsheetId);
    private final Option<String> googleSheetsWorksheetName = this.optionForKey(this.keys.googleSheetsWorksheetName);
    private final Option<String> googleSheetsProjectileWorksheetName = this.optionForKey(this.keys.googleSheetsProjectileWorksheetName);
    private final Option<String> googleSheetsServiceAccountKeyPath = this.optionForKey(this.keys.googleSheetsServiceAccountKeyPath);
    private final Option<Boolean> googleSheetsSyncOnServerStart = this.optionForKey(this.keys.googleSheetsSyncOnServerStart);
    private final Option<Boolean> googleSheetsSyncOnSave = this.optionForKey(this.keys.googleSheetsSyncOnSave);
    private final Option<Boolean> googleSheetsBatchUpdates = this.optionForKey(this.keys.googleSheetsBatchUpdates);
    /**
     * The integer options have no range check here, so any int, including zero or a negative
     * number, passes through the setter to the Option.
     */
    private final Option<Integer> googleSheetsSyncIntervalMinutes = this.optionForKey(this.keys.googleSheetsSyncIntervalMinutes);
    private final Option<Boolean> googleSheetsFallbackToScoreboard = this.optionForKey(this.keys.googleSheetsFallbackToScoreboard);
    private final Option<Integer> googleSheetsRetryAttempts = this.optionForKey(this.keys.googleSheetsRetryAttempts);
    private final Option<Integer> googleSheetsRequestTimeoutSeconds = this.optionForKey(this.keys.googleSheetsRequestTimeoutSeconds);

    /**
     * Private, so the only way to get an instance is through createAndLoad, which makes sure
     * load() has run. This form passes only the model class to ConfigWrapper.
     */
    private ThematicConfig() {
        super(ThematicConfigModel.class);
    }

    /**
     * Forwards the caller's Jankson.Builder customizer to ConfigWrapper along with the model
     * class, so the way the config file is serialized can be adjusted before anything is loaded.
     */
    private ThematicConfig(Consumer<Jankson.Builder> janksonBuilder) {
        super(ThematicConfigModel.class, janksonBuilder);
    }

    /**
     * Constructs first and loads second. Values read before load() would reflect only what the
     * wrapper held at construction, not what the saved config file contains.
     */
    public static ThematicConfig createAndLoad() {
        var wrapper = new ThematicConfig();
        wrapper.load();
        return wrapper;
    }

    /**
     * Same two steps as the no-argument factory. The Jankson customizer is applied at
     * construction, so it is already in place when load() reads the file.
     */
    public static ThematicConfig createAndLoad(Consumer<Jankson.Builder> janksonBuilder) {
        var wrapper = new ThematicConfig(janksonBuilder);
        wrapper.load();
        return wrapper;
    }

    /**
     * Each getter returns the current value held by its Option, unboxed to the primitive type
     * where the option is boxed. Here Float becomes float.
     */
    public float punchCooldown() {
        return punchCooldown.value();
    }

    /**
     * Each setter writes through Option.set, so the new value lives in the Option rather than in a
     * field of this class, and a later getter call returns it.
     */
    public void punchCooldown(float value) {
        punchCooldown.set(value);
    }

    public boolean disablePointBlankRecipes() {
        return disablePointBlankRecipes.value();
    }

    public void disablePointBlankRecipes(boolean value) {
        disablePointBlankRecipes.set(value);
    }

    public boolean autoFillGuns() {
        return autoFillGuns.value();
    }

    public void autoFillGuns(boolean value) {
        autoFillGuns.set(value);
    }

    public boolean autoSwapUtility() {
        return autoSwapUtility.value();
    }

    public void autoSwapUtility(boolean value) {
        autoSwapUtility.set(value);
    }

    public boolean toggleableGrappleArrow() {
        return toggleableGrappleArrow.value();
    }

    public void toggleableGrappleArrow(boolean value) {
        toggleableGrappleArrow.set(value);
    }

    public boolean startersEnabled() {
        return startersEnabled.value();
    }

    public void startersEnabled(boolean value) {
        startersEnabled.set(value);
    }

    /**
     * Returns the whole template string as the Option holds it. The brace tokens in the model's
     * default are not expanded anywhere in this class.
     */
    public String deathMessage() {
        return deathMessage.value();
    }

    public void deathMessage(String value) {
        deathMessage.set(value);
    }

    public boolean overrideDeathMessage() {
        return overrideDeathMessage.value();
    }

    public void overrideDeathMessage(boolean value) {
        overrideDeathMessage.set(value);
    }

    public boolean customJoinButton() {
        return customJoinButton.value();
    }

    public void customJoinButton(boolean value) {
        customJoinButton.set(value);
    }

    public boolean purpleSplashText() {
        return purpleSplashText.value();
    }

    public void purpleSplashText(boolean value) {
        purpleSplashText.set(value);
    }

    public boolean hideNameTagsIfFar() {
        return hideNameTagsIfFar.value();
    }

    public void hideNameTagsIfFar(boolean value) {
        hideNameTagsIfFar.set(value);
    }

    public boolean onlyHideNameTagsWithSuits() {
        return onlyHideNameTagsWithSuits.value();
    }

    public void onlyHideNameTagsWithSuits(boolean value) {
        onlyHideNameTagsWithSuits.set(value);
    }

    public boolean overrideHealthBarUI() {
        return overrideHealthBarUI.value();
    }

    public void overrideHealthBarUI(boolean value) {
        overrideHealthBarUI.set(value);
    }

    public boolean overrideFoodBarUI() {
        return overrideFoodBarUI.value();
    }

    public void overrideFoodBarUI(boolean value) {
        overrideFoodBarUI.set(value);
    }

    public boolean disableSuitHunger() {
        return disableSuitHunger.value();
    }

    public void disableSuitHunger(boolean value) {
        disableSuitHunger.set(value);
    }

    public boolean hideSuits() {
        return hideSuits.value();
    }

    public void hideSuits(boolean value) {
        hideSuits.set(value);
    }

    /**
     * Returns the array the Option currently holds. An empty array is an accepted value and simply
     * means no entries.
     */
    public String[] noGriefWorlds() {
        return noGriefWorlds.value();
    }

    public void noGriefWorlds(String[] value) {
        noGriefWorlds.set(value);
    }

    public String[] intangibilityBlocks() {
        return intangibilityBlocks.value();
    }

    public void intangibilityBlocks(String[] value) {
        intangibilityBlocks.set(value);
    }

    public String[] startItems() {
        return startItems.value();
    }

    public void startItems(String[] value) {
        startItems.set(value);
    }

    /**
     * The googleSheets accessors follow the same pattern as the rest. This class never checks one
     * sheets setting against another, so it accepts enabling the integration while the spreadsheet
     * id is still empty.
     */
    public boolean googleSheetsEnabled() {
        return googleSheetsEnabled.value();
    }

    public void googleSheetsEnabled(boolean value) {
        googleSheetsEnabled.set(value);
    }

    public String googleSheetsSpreadsheetId() {
        return googleSheetsSpreadsheetId.value();
    }

    public void googleSheetsSpreadsheetId(String value) {
        googleSheetsSpreadsheetId.set(value);
    }

    public String googleSheetsWorksheetName() {
        return googleSheetsWorksheetName.value();
    }

    public void googleSheetsWorksheetName(String value) {
        googleSheetsWorksheetName.set(value);
    }

    public String googleSheetsProjectileWorksheetName() {
        return googleSheetsProjectileWorksheetName.value();
    }

    public void googleSheetsProjectileWorksheetName(String value) {
        googleSheetsProjectileWorksheetName.set(value);
    }

    /**
     * Returns the path exactly as configured. This class neither resolves it nor checks that a
     * file exists there.
     */
    public String googleSheetsServiceAccountKeyPath() {
        return googleSheetsServiceAccountKeyPath.value();
    }

    public void googleSheetsServiceAccountKeyPath(String value) {
        googleSheetsServiceAccountKeyPath.set(value);
    }

    public boolean googleSheetsSyncOnServerStart() {
        return googleSheetsSyncOnServerStart.value();
    }

    public void googleSheetsSyncOnServerStart(boolean value) {
        googleSheetsSyncOnServerStart.set(value);
    }

    public boolean googleSheetsSyncOnSave() {
        return googleSheetsSyncOnSave.value();
    }

    public void googleSheetsSyncOnSave(boolean value) {
        googleSheetsSyncOnSave.set(value);
    }

    public boolean googleSheetsBatchUpdates() {
        return googleSheetsBatchUpdates.value();
    }

    public void googleSheetsBatchUpdates(boolean value) {
        googleSheetsBatchUpdates.set(value);
    }

    /**
     * Unboxes Option<Integer> to int and returns the stored number of minutes without converting
     * it.
     */
    public int googleSheetsSyncIntervalMinutes() {
        return googleSheetsSyncIntervalMinutes.value();
    }

    public void googleSheetsSyncIntervalMinutes(int value) {
        googleSheetsSyncIntervalMinutes.set(value);
    }

    public boolean googleSheetsFallbackToScoreboard() {
        return googleSheetsFallbackToScoreboard.value();
    }

    public void googleSheetsFallbackToScoreboard(boolean value) {
        googleSheetsFallbackToScoreboard.set(value);
    }

    public int googleSheetsRetryAttempts() {
        return googleSheetsRetryAttempts.value();
    }

    public void googleSheetsRetryAttempts(int value) {
        googleSheetsRetryAttempts.set(value);
    }

    public int googleSheetsRequestTimeoutSeconds() {
        return googleSheetsRequestTimeoutSeconds.value();
    }

    /**
     * Last setter in the file. Like every other setter, it takes a primitive, which autoboxing
     * turns into the Integer the Option stores.
     */
    public void googleSheetsRequestTimeoutSeconds(int value) {
        googleSheetsRequestTimeoutSeconds.set(value);
    }

    /**
     * Holds one Option.Key per setting. The string in each key is the exact name of the matching
     * field in ThematicConfigModel, so renaming a model field means changing its key string here
     * too. Keys is instantiated per wrapper and reached through the public keys field, not through
     * static access.
     */
    public static class Keys {
        public final Option.Key punchCooldown = new Option.Key("punchCooldown");
        public final Option.Key disablePointBlankRecipes = new Option.Key("disablePointBlankRecipes");
        public final Option.Key autoFillGuns = new Option.Key("autoFillGuns");
        public final Option.Key autoSwapUtility = new Option.Key("autoSwapUtility");
        public final Option.Key toggleableGrappleArrow = new Option.Key("toggleableGrappleArrow");
        public final Option.Key startersEnabled = new Option.Key("startersEnabled");
        public final Option.Key deathMessage = new Option.Key("deathMessage");
        public final Option.Key overrideDeathMessage = new Option.Key("overrideDeathMessage");
        public final Option.Key customJoinButton = new Option.Key("customJoinButton");
        public final Option.Key purpleSplashText = new Option.Key("purpleSplashText");
        public final Option.Key hideNameTagsIfFar = new Option.Key("hideNameTagsIfFar");
        public final Option.Key onlyHideNameTagsWithSuits = new Option.Key("onlyHideNameTagsWithSuits");
        public final Option.Key overrideHealthBarUI = new Option.Key("overrideHealthBarUI");
        public final Option.Key overrideFoodBarUI = new Option.Key("overrideFoodBarUI");
        public final Option.Key disableSuitHunger = new Option.Key("disableSuitHunger");
        public final Option.Key hideSuits = new Option.Key("hideSuits");
        public final Option.Key noGriefWorlds = new Option.Key("noGriefWorlds");
        public final Option.Key intangibilityBlocks = new Option.Key("intangibilityBlocks");
        public final Option.Key startItems = new Option.Key("startItems");
        /**
         * The sheets keys use the same flat naming as the rest, matching the fact that every model
         * field sits directly at the top level of ThematicConfigModel.
         */
        public final Option.Key googleSheetsEnabled = new Option.Key("googleSheetsEnabled");
        public final Option.Key googleSheetsSpreadsheetId = new Option.Key("googleSheetsSpreadsheetId");
        public final Option.Key googleSheetsWorksheetName = new Option.Key("googleSheetsWorksheetName");
        public final Option.Key googleSheetsProjectileWorksheetName = new Option.Key("googleSheetsProjectileWorksheetName");
        public final Option.Key googleSheetsServiceAccountKeyPath = new Option.Key("googleSheetsServiceAccountKeyPath");
        public final Option.Key googleSheetsSyncOnServerStart = new Option.Key("googleSheetsSyncOnServerStart");
        public final Option.Key googleSheetsSyncOnSave = new Option.Key("googleSheetsSyncOnSave");
        public final Option.Key googleSheetsBatchUpdates = new Option.Key("googleSheetsBatchUpdates");
        public final Option.Key googleSheetsSyncIntervalMinutes = new Option.Key("googleSheetsSyncIntervalMinutes");
        public final Option.Key googleSheetsFallbackToScoreboard = new Option.Key("googleSheetsFallbackToScoreboard");
        public final Option.Key googleSheetsRetryAttempts = new Option.Key("googleSheetsRetryAttempts");
        public final Option.Key googleSheetsRequestTimeoutSeconds = new Option.Key("googleSheetsRequestTimeoutSeconds");
    }
}
