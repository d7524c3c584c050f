package bond.thematic.api.registries.command;

import bond.thematic.api.registries.data.ScoreboardComponents;
import bond.thematic.api.registries.data.ability.AbilityOptionsComponent;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_2168;

import org.jetbrains.annotations.Nullable;

/**
 * Adds the mod's commands to each server's dispatcher as the server starts.
 */
public class CommandRegistry {
    public static void init() {
        // Runs on every server start, so a server started again in the same process gets the
        // commands too.
        ServerLifecycleEvents.SERVER_STARTING.register(server -> GoogleSheetsCommand.register(server.method_3734().method_9235()));
    }

    /**
     * The world-wide ability values live on the server scoreboard; null when the source has no
     * server or the scoreboard lacks them.
     */
    @Nullable
    public static AbilityOptionsComponent getAbilityOptionsComponent(class_2168 source) {
        // Without a server there is no scoreboard, so return null before the lookup.
        if (source.method_9211() == null) return null;
        return ScoreboardComponents.ABILITY_VALUES.getNullable(source.method_9211().method_3845());
    }
}
