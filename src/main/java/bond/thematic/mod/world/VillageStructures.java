package bond.thematic.mod.world;

/**
 * Start-up hook for village structure additions. No village pieces are added from code, so it
 * does nothing.
 */
public class VillageStructures {

    /**
     * Calling it more than once has no effect.
     */
    public static void init() {
    }
}
