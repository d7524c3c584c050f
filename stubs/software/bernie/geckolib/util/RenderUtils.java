// Stand-in for GeckoLib's RenderUtils: the render tick, from the clock.
package software.bernie.geckolib.util;

public final class RenderUtils {
    private static final long START = System.nanoTime();

    // Ticks (20 per second) since start-up.
    public static double getCurrentTick() {
        return (System.nanoTime() - START) / 1.0e9 * 20;
    }
}
