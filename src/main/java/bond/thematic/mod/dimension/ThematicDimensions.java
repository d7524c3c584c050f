package bond.thematic.mod.dimension;

import bond.thematic.api.registries.data.player.SpeedForceDimensionManager;
import bond.thematic.mod.Thematic;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

/**
 * The mod's dimensions. The worlds come from datapack files (dimension and dimension_type JSON);
 * this class holds their keys and reports on start any that the server did not load.
 */
public class ThematicDimensions {

    /**
     * Same id SpeedForceDimensionManager compares a player's world with.
     */
    public static final class_5321<class_1937> SPEED_FORCE = worldKey(SpeedForceDimensionManager.SPEED_FORCE);
    /**
     * Named in the default noGriefWorlds config.
     */
    public static final class_5321<class_1937> GOTHAM = worldKey(class_2960.method_43902("thematic", "gotham"));

    private static class_5321<class_1937> worldKey(class_2960 id) {
        // Worlds are keyed in the "dimension" registry.
        return class_5321.method_29179(class_5321.method_29180(new class_2960("dimension")), id);
    }

    /**
     * The check waits for SERVER_STARTED because the datapack worlds only exist by then. A missing
     * world is only logged, so the server still runs without it. A new dimension key needs adding
     * to the list below to be checked.
     */
    public static void init() {
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            for (class_5321<class_1937> key : List.of(SPEED_FORCE, GOTHAM)) {
                if (server.method_3847(key) == null) {
                    Thematic.LOGGER.warn("Dimension {} is not loaded; its datapack files are missing", key.method_29177());
                }
            }
        });
    }
}
