/*
 * Adds an operator-only /thematic pull command that asks the Ability Options component to poll
 * Google Sheets right away, then reports either that the sync was triggered or why it could not
 * be.
 */
package bond.thematic.api.registries.command;

import bond.thematic.api.registries.data.ability.AbilityOptionsComponent;
import bond.thematic.mod.Thematic;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

/**
 * Commands for admin control of Google Sheets integration.
 */
public class GoogleSheetsCommand {

    /**
     * Builds the literal chain thematic then pull. Only the pull node has requires and executes,
     * so the thematic node has no action of its own.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
                class_2170.method_9247("thematic")
                        .then(class_2170.method_9247("pull")
                                .requires(source -> source.method_9259(2)) // OP level 2 required
                                .executes(context -> executePull(context.getSource()))
                        )
        );
    }

    /**
     * Returns 1 when the poll was triggered and 0 on any failure, and Brigadier passes that int
     * back as the command result.
     */
    private static int executePull(class_2168 source) {
        // Falls back to "Server" for a source whose method_44023 returns null, that is, one with
        // no player.
        String playerName = source.method_44023() != null ?
                source.method_44023().method_5477().getString() : "Server";

        Thematic.LOGGER.info("Admin {} triggered Google Sheets pull", playerName);

        // The Ability Options component handles the Google Sheets sync
        AbilityOptionsComponent component = CommandRegistry.getAbilityOptionsComponent(source);
        if (component == null) {
            source.method_9213(class_2561.method_43470("Unable to access Ability Options Component."));
            return 0;
        }

        // Checked after the component lookup, so a missing component is reported even when the
        // integration is disabled.
        if (!Thematic.config.googleSheetsEnabled()) {
            source.method_9213(class_2561.method_43470("Google Sheets integration is disabled in config."));
            return 0;
        }

        try {
            source.method_45068(class_2561.method_43470("Triggering Google Sheets sync..."));

            // Force poll for updates
            component.triggerGoogleSheetsPoll();

            return 1; // Success
        } catch (Exception e) {
            // An exception from the poll is logged with its stack trace and its message is sent to
            // the source. A null message produces "Failed to trigger sync: null".
            Thematic.LOGGER.error("Error triggering Google Sheets pull", e);
            source.method_9213(class_2561.method_43470("Failed to trigger sync: " + e.getMessage()));
            return 0;
        }
    }
}
