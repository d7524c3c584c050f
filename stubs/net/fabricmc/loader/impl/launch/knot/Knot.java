// Stand-in for Fabric Loader's Knot, the host's start: it loads the game through a class loader
// that weaves the mods' mixins (the "mixins" lists of the fabric.mod.json files on the class path)
// with the real Mixin library, then runs the launcher inside that loader.
package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;

public final class Knot {
    private static KnotClassLoader loader;

    private Knot() {
    }

    public static void main(String[] args) throws Throwable {
        ClassLoader weaving = init();
        Class<?> launcher = Class.forName("net.fabricmc.loader.launch.Launcher", false, weaving);
        // Mixin took up the configurations with that first class; every mixin target is loaded now,
        // so a mixin that cannot apply stops the start.
        MixinEnvironment.getCurrentEnvironment().audit();
        Thread.currentThread().setContextClassLoader(weaving);
        try {
            launcher.getMethod("main", String[].class).invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** Once per JVM: the weaving loader, with Mixin started and every mod's mixin configuration added. */
    public static synchronized ClassLoader init() {
        if (loader != null) return loader;
        try {
            loader = new KnotClassLoader(Knot.class.getClassLoader());
            MixinBootstrap.init();
            Enumeration<URL> mods = Knot.class.getClassLoader().getResources("fabric.mod.json");
            while (mods.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(mods.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                    if (!mod.has("mixins")) continue;
                    for (JsonElement config : mod.getAsJsonArray("mixins")) {
                        // An object entry's "environment" is ignored here, so every config is
                        // added; Fabric Loader skips configs meant for the other side.
                        Mixins.addConfiguration(config.isJsonObject() ? config.getAsJsonObject().get("config").getAsString() : config.getAsString());
                    }
                }
            }
            // The game here is the client, which also runs the integrated server.
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            return loader;
        } catch (Exception e) {
            throw new IllegalStateException("Could not start Mixin", e);
        }
    }

    static KnotClassLoader loader() {
        return loader;
    }
}
