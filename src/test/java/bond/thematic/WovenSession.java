package bond.thematic;

import net.fabricmc.loader.impl.launch.knot.Knot;
import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Every test class loads through the host's weaving loader, as the game's own classes do. */
public class WovenSession implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        // Set when the session opens, before any test class loads, so every test class loads
        // through the weaving loader.
        Thread.currentThread().setContextClassLoader(Knot.init());
    }
}
