/*
 * Runs a modpack update off the calling thread, then tidies the game directory so each mod id
 * keeps one jar. startUpdate runs fixed stages in order: it wipes a fixed subdirectory, passes the
 * pack descriptor URL to ModpackUpdater.install, and then scans the mods folder. The scan reads
 * each jar's fabric.mod.json through getModInfo, groups the ModFileInfo records by id, and deletes
 * the jars that lose the version comparison in each group. Progress text reaches the caller
 * through one status callback at every stage.
 */
package bond.thematic.api.util;

import bond.thematic.mod.Thematic;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.Version;
import net.fabricmc.loader.api.VersionParsingException;
import net.minecraft.class_310;

public class PackwizVerify {

    /**
     * Default descriptor location for callers; startUpdate does not read it and installs from
     * whatever URL it is given.
     */
    public static final String PACK_TOML_URL = "https://modpack.example/thematicpack/master/pack.toml";
    /**
     * Completes with 0 once all stages return and -1 when an exception escapes inside the try.
     * supplyAsync is given no executor, so the work runs on the common fork-join pool and the
     * callback is invoked from that thread.
     */
    public static CompletableFuture<Integer> startUpdate(String packTomlUrl, Consumer<String> statusConsumer) {
        return CompletableFuture.supplyAsync(() -> {
            Path gameDir = FabricLoader.getInstance().getGameDir();
            try {
                statusConsumer.accept("Cleaning pointblank...");
                // The wipe happens before install, so whatever the installer writes there
                // survives. The wipe logs and swallows its own I/O errors, so a failed wipe does
                // not stop the update.
                cleanPointblankDirectory(gameDir);
                
                statusConsumer.accept("Starting installer...");
                ModpackUpdater.install(packTomlUrl, gameDir, statusConsumer);
                cleanDuplicateMods(gameDir, statusConsumer);
                return 0;
            } catch (Exception e) {
                statusConsumer.accept("Update failed: " + e.getMessage());
                return -1;
            }
        });
    }

    private static void cleanPointblankDirectory(Path gameDir) {
        Path pointblankDir = gameDir.resolve("pointblank");
        if (Files.exists(pointblankDir)) {
            try (Stream<Path> walk = Files.walk(pointblankDir)) {
                // Reverse path order puts each entry ahead of the directory containing it, so
                // files go before their parents and the root goes last; deleting a non-empty
                // directory would otherwise fail.
                walk.sorted(Comparator.reverseOrder())
                        .forEach(path -> {
                            try {
                                Files.delete(path);
                            } catch (IOException e) {
                                // Logging and continuing means a parent of an undeletable file
                                // also fails, yet the info message below is still logged.
                                Thematic.LOGGER.error("Failed to delete file {}: {}", path, e.getMessage());
                            }
                        });
                Thematic.LOGGER.info("Cleaned 'pointblank' directory.");
            } catch (IOException e) {
                Thematic.LOGGER.error("Failed to walk 'pointblank' directory: {}", e.getMessage());
            }
        }
    }

    private static void cleanDuplicateMods(Path gameDir, Consumer<String> statusConsumer) {
        Thematic.LOGGER.info("Starting post-install cleanup...");
        Path modsDir = gameDir.resolve("mods");
        if (!Files.exists(modsDir)) return;

        try {
            statusConsumer.accept("Scanning mods...");
            Map<String, List<ModFileInfo>> modGroups = new HashMap<>();
            // Files.list is not recursive, so only jars directly inside mods are considered. A jar
            // for which getModInfo returns null joins no group and is never deleted.
            try (Stream<Path> stream = Files.list(modsDir)) {
                stream.filter(p -> p.toString().endsWith(".jar"))
                        .forEach(jarPath -> {
                            ModFileInfo info = getModInfo(jarPath);
                            if (info != null) {
                                modGroups.computeIfAbsent(info.id(), k -> new ArrayList<>()).add(info);
                            }
                        });
            }

            for (Map.Entry<String, List<ModFileInfo>> entry : modGroups.entrySet()) {
                List<ModFileInfo> jars = entry.getValue();
                String modId = entry.getKey();
                if (jars.size() > 1) {
                    statusConsumer.accept("Resolving duplicates: " + modId + ", this may take a moment...");
                    Thematic.LOGGER.info("Processing duplicates for {}", modId);
                    // Sorts newest first, so versions 2.0.0, 1.5.0 and 1.0.0 keep 2.0.0 and delete
                    // the other two. List.sort is stable, so among equal versions the jar listed
                    // first by Files.list survives, and that listing order is unspecified.
                    jars.sort((a, b) -> b.version().compareTo(a.version()));
                    
                    ModFileInfo bestJar = jars.get(0);
                    Thematic.LOGGER.info("Keeping version {} ({})", bestJar.version().getFriendlyString(), bestJar.path().getFileName());

                    for (int i = 1; i < jars.size(); i++) {
                        ModFileInfo oldJar = jars.get(i);
                        Thematic.LOGGER.info("Deleting older duplicate mod: {} (Version: {})", 
                            oldJar.path().getFileName(), oldJar.version().getFriendlyString());
                        // An exception here jumps to the outer catch, which abandons the remaining
                        // groups and skips the finished message. HashMap iteration order decides
                        // which groups were already handled.
                        Files.deleteIfExists(oldJar.path());
                    }
                }
            }
            statusConsumer.accept("Cleanup finished.");
        } catch (Throwable e) {
            Thematic.LOGGER.error("Failed to clean duplicate mods: {}", e.getMessage());
        }
    }
    
    private static ModFileInfo getModInfo(Path jarPath) {
        // Returns null for a missing root fabric.mod.json, a missing id or version key, or a
        // version string Version.parse rejects. A non-zip file or malformed JSON throws and is
        // logged, which also returns null.
        try (ZipFile zip = new ZipFile(jarPath.toFile())) {
            ZipEntry entry = zip.getEntry("fabric.mod.json");
            if (entry == null) return null;

            try (InputStream is = zip.getInputStream(entry);
                 InputStreamReader reader = new InputStreamReader(is)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                if (json.has("id") && json.has("version")) {
                    String id = json.get("id").getAsString();
                    String verStr = json.get("version").getAsString();
                    try {
                        Version version = Version.parse(verStr);
                        return new ModFileInfo(id, version, jarPath);
                    } catch (VersionParsingException e) {
                        Thematic.LOGGER.warn("Could not parse version string '{}' for mod '{}' in '{}'. Skipping for duplicate check.", verStr, id, jarPath.getFileName());
                    }
                }
            }
        } catch (Exception e) {
            Thematic.LOGGER.error("Error reading fabric.mod.json from {}: {}", jarPath.getFileName(), e.getMessage());
        }
        return null;
    }

    private record ModFileInfo(String id, Version version, Path path) {}

    public static void exitApplication() {
        class_310.method_1551().method_1592();
    }
}
