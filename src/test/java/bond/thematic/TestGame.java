package bond.thematic;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.server.MinecraftServer;

/**
 * The game as the tests see it: started once per JVM through the launcher, as the host starts it.
 */
public final class TestGame {
    private TestGame() {
    }

    public static MinecraftServer start() {
        return Launcher.start();
    }
}
