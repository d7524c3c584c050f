// Stand-in for Fabric Loader's FabricLoader: reads every fabric.mod.json on the class path, as the
// real loader reads the mods folder, and answers for the mods and entrypoints found there.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.entrypoint.EntrypointContainer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    /** Mod id to the entrypoints it declares: entrypoint name to class names, in file order. */
    private final Map<String, Map<String, List<String>>> mods = new LinkedHashMap<>();
    private final Map<String, Object> instances = new HashMap<>();
    /**
     * Fixed to the client in this stub, whereas Fabric Loader reports the side it was actually
     * launched on.
     */
    private final EnvType environment = EnvType.CLIENT;

    private FabricLoader() {
        try {
            Enumeration<URL> files = FabricLoader.class.getClassLoader().getResources("fabric.mod.json");
            while (files.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    readMod(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not read the mods on the class path", e);
        }
    }

    private void readMod(JsonObject json) {
        Map<String, List<String>> entrypoints = new LinkedHashMap<>();
        if (json.has("entrypoints")) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("entrypoints").entrySet()) {
                List<String> classes = new ArrayList<>();
                for (JsonElement value : entry.getValue().getAsJsonArray()) {
                    // The object form's adapter is ignored here, and every value is taken as a
                    // class name with a no-argument constructor, whereas Fabric Loader hands it to
                    // the named language adapter and also accepts Class::member references.
                    classes.add(value.isJsonObject() ? value.getAsJsonObject().get("value").getAsString() : value.getAsString());
                }
                entrypoints.put(entry.getKey(), classes);
            }
        }
        // A second file with the same id replaces the first here, where Fabric Loader refuses to
        // start on a duplicate mod id.
        mods.put(json.get("id").getAsString(), entrypoints);
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        return mods.containsKey(id);
    }

    public <T> List<EntrypointContainer<T>> getEntrypointContainers(String key, Class<T> type) {
        List<EntrypointContainer<T>> result = new ArrayList<>();
        mods.forEach((modId, entrypoints) -> {
            for (String className : entrypoints.getOrDefault(key, Collections.emptyList())) {
                T entrypoint = type.cast(instances.computeIfAbsent(className, FabricLoader::create));
                result.add(new EntrypointContainer<>() {
                    public T getEntrypoint() {
                        return entrypoint;
                    }

                    public String getModId() {
                        return modId;
                    }
                });
            }
        });
        return result;
    }

    private static Object create(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            throw new IllegalStateException("Could not create entrypoint " + className + ": " + e, e);
        }
    }

    public Path getGameDir() {
        return Path.of(System.getProperty("fabric.gameDir", "run")).toAbsolutePath();
    }

    public Path getConfigDir() {
        return getGameDir().resolve("config");
    }

    public boolean isDevelopmentEnvironment() {
        return Boolean.getBoolean("fabric.development");
    }

    public EnvType getEnvironmentType() {
        return environment;
    }
}
