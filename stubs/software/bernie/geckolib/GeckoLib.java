// Stand-in for GeckoLib's entry class: start-up only marks the library as initialised.
package software.bernie.geckolib;

public class GeckoLib {
    public static final String MOD_ID = "geckolib";
    public static volatile boolean hasInitialized;

    public static void initialize() {
        hasInitialized = true;
    }
}
