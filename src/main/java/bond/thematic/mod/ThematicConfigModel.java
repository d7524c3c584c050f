/*
 * Declares every setting for the thematic config along with its default value, and the annotations
 * tell owo-lib how to treat each one. @Sync sets how a value moves between server and client, and
 * @RestartRequired marks a change as taking effect only after a restart. The class-level @Config
 * names the config file and the ThematicConfig wrapper that exposes these fields.
 */
package bond.thematic.mod;

import io.wispforest.owo.config.Option;
import io.wispforest.owo.config.annotation.Config;
import io.wispforest.owo.config.annotation.Modmenu;
import io.wispforest.owo.config.annotation.RestartRequired;
import io.wispforest.owo.config.annotation.Sync;

import net.minecraft.class_2246;
import net.minecraft.class_7923;

/**
 * Registers this config's screen under the mod id thematic with Mod Menu.
 */
@Modmenu(modId = "thematic")
@Config(name = "thematic-config", wrapperName = "ThematicConfig")
public class ThematicConfigModel {
    /**
     * OVERRIDE_CLIENT makes the server's value replace the client's on a connected client, so
     * rules such as this cooldown follow the server.
     */
    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public float punchCooldown = 1f;

    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public boolean disablePointBlankRecipes = true;

    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public boolean autoFillGuns = true;
    
    /**
     * INFORM_SERVER sends the client's own value to the server instead, so each player keeps a
     * personal choice for this option.
     */
    @Sync(Option.SyncMode.INFORM_SERVER)
    public boolean autoSwapUtility = true;

    @Sync(Option.SyncMode.INFORM_SERVER)
    public boolean toggleableGrappleArrow = true;

    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public boolean startersEnabled = true;

    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public String deathMessage = "{killed} {killedArmor} was defeated by {attacker} {attackerArmor} ({health} ❤).";
    
    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public boolean overrideDeathMessage = true;

    public boolean customJoinButton = true;

    public boolean purpleSplashText = true;

    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public boolean hideNameTagsIfFar = true;

    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public boolean onlyHideNameTagsWithSuits = false;

    public boolean overrideHealthBarUI = true;

    public boolean overrideFoodBarUI = true;

    public boolean disableSuitHunger = true;

    @RestartRequired
    public boolean hideSuits = true;

    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public String[] noGriefWorlds = {"thematic:gotham"};

    /**
     * The defaults are computed when the model is instantiated. For each of three class_2246
     * constants, the code calls method_10221 on class_7923.field_41175 and stores the toString of
     * the result.
     */
    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public String[] intangibilityBlocks = {class_7923.field_41175.method_10221(class_2246.field_10540).toString(),
            class_7923.field_41175.method_10221(class_2246.field_9987).toString(),
            class_7923.field_41175.method_10221(class_2246.field_10499).toString()
    };

    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public String[] startItems = {"thematic:thematic#1",
            "thematic:wallet#1"};

    // Google Sheets Integration Configuration
    @Sync(Option.SyncMode.NONE)
    public boolean googleSheetsEnabled = false;

    /**
     * Defaults to an empty string. SyncMode.NONE on this and every other sheets option keeps these
     * values out of server-client sync.
     */
    @Sync(Option.SyncMode.NONE)
    public String googleSheetsSpreadsheetId = "";

    @Sync(Option.SyncMode.NONE)
    public String googleSheetsWorksheetName = "Sheet1";

    @Sync(Option.SyncMode.NONE)
    public String googleSheetsProjectileWorksheetName = "Projectiles";

    @Sync(Option.SyncMode.NONE)
    public String googleSheetsServiceAccountKeyPath = "./config/google-sheets-service-account.json";

    @Sync(Option.SyncMode.NONE)
    public boolean googleSheetsSyncOnServerStart = true;

    @Sync(Option.SyncMode.NONE)
    public boolean googleSheetsSyncOnSave = true;

    @Sync(Option.SyncMode.NONE)
    public boolean googleSheetsBatchUpdates = true;

    @Sync(Option.SyncMode.NONE)
    public int googleSheetsSyncIntervalMinutes = 5;

    @Sync(Option.SyncMode.NONE)
    public boolean googleSheetsFallbackToScoreboard = true;

    @Sync(Option.SyncMode.NONE)
    public int googleSheetsRetryAttempts = 3;

    @Sync(Option.SyncMode.NONE)
    public int googleSheetsRequestTimeoutSeconds = 30;
}
