/*
 * Holds the mod's key bindings in static fields and creates them in init. It makes ten
 * ThematicKeybinds for abilities and other actions and two SpeedKeybinds, plus a debug-sync
 * ThematicKeybind and a ProfilerKeybind only in a development environment. Creating each binding
 * also registers its tick listeners. init must therefore run on the client before the getters
 * return non-null values.
 */
package bond.thematic.api.registries.keybind;

import java.util.ArrayList;

import net.fabricmc.loader.api.FabricLoader;
import org.lwjgl.glfw.GLFW;

public class ThematicKeybinds {
    /**
     * Filled by the ThematicKeybind constructor rather than here; ProfilerKeybind instances are
     * never added to it.
     */
    public static ArrayList<ThematicKeybind> keybinds = new ArrayList<>();
    public static float zoomMultiplier = 1.5f;

    private static ThematicKeybind abilityOne;
    private static ThematicKeybind abilityTwo;
    private static ThematicKeybind abilityThree;
    private static ThematicKeybind abilityFour;
    private static ThematicKeybind abilityFive;
    private static ThematicKeybind abilitySix;
    private static ThematicKeybind ultimate;
    private static ThematicKeybind equipItem;
    private static ThematicKeybind utility;
    private static ThematicKeybind debugSync;
    private static ThematicKeybind cosmeticKey;

    private static SpeedKeybind raise_speed;
    private static SpeedKeybind lower_speed;

    private static ProfilerKeybind profilerKeybind;

    /**
     * Linear search by translation key that returns the first match. It returns null when nothing
     * matches, for example before init has run or for key.thematic.debug_sync outside development.
     */
    public static ThematicKeybind getKeybind(String name) {
        for (ThematicKeybind thematicKeybind : keybinds) {
            if (thematicKeybind.getTranslationKey().equals(name)) {
                return thematicKeybind;
            }
        }
        return null;
    }

    public static SpeedKeybind getLowerSpeed() {
        return lower_speed;
    }

    public static SpeedKeybind getRaiseSpeed() {
        return raise_speed;
    }

    public static ThematicKeybind getDebugSync() {
        return debugSync;
    }

    /**
     * Calling this again creates and registers a second set of bindings and listeners, and
     * keybinds then holds both sets.
     */
    public void init() {
        abilityOne = new ThematicKeybind("key.thematic.ability_0", GLFW.GLFW_KEY_R);
        abilityTwo = new ThematicKeybind("key.thematic.ability_1", GLFW.GLFW_KEY_F);
        abilityThree = new ThematicKeybind("key.thematic.ability_2", GLFW.GLFW_KEY_G);
        abilityFour = new ThematicKeybind("key.thematic.ability_3", GLFW.GLFW_KEY_V);
        abilityFive = new ThematicKeybind("key.thematic.ability_4", GLFW.GLFW_KEY_C);
        abilitySix = new ThematicKeybind("key.thematic.ability_5", GLFW.GLFW_KEY_Z);
        ultimate = new ThematicKeybind("key.thematic.ultimate", GLFW.GLFW_KEY_Y);
        equipItem = new ThematicKeybind("key.thematic.equip_item", GLFW.GLFW_KEY_H);
        utility = new ThematicKeybind("key.thematic.utility", GLFW.GLFW_KEY_J);
        cosmeticKey = new ThematicKeybind("key.thematic.cosmetic", GLFW.GLFW_KEY_K);

        raise_speed = new SpeedKeybind("key.thematic.raise_speed", GLFW.GLFW_KEY_UP, false);
        lower_speed = new SpeedKeybind("key.thematic.lower_speed", GLFW.GLFW_KEY_DOWN, true);


        // Outside development, getDebugSync returns null and no profiler key exists.
        if (FabricLoader.getInstance().isDevelopmentEnvironment()) {
            debugSync = new ThematicKeybind("key.thematic.debug_sync", GLFW.GLFW_KEY_F9);
            profilerKeybind = new ProfilerKeybind("key.thematic.profiler", GLFW.GLFW_KEY_F8);
        }
    }
}
