package bond.thematic;

import bond.thematic.mod.ThematicConfig;
import bond.thematic.mod.world.ThematicGameRules;
import net.minecraft.server.MinecraftServer;

/**
 * Starts, once per JVM, what is in the build the way Thematic.onInitialize does: the config first,
 * then the init calls of the parts in the build, in its order; then a server with one world.
 */
public final class TestGame {
    private static MinecraftServer server;

    private TestGame() {
    }

    public static synchronized MinecraftServer start() {
        if (server == null) {
            ThematicConfig.createAndLoad();
            ThematicGameRules.init();
            server = new MinecraftServer();
        }
        return server;
    }
}
