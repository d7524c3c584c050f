/*
 * Runs PackwizVerify.startUpdate against a small packwiz pack served from a local HttpServer, and
 * checks the disconnect screen that offers to install it. serveAPack builds the pack from the
 * bottom up, because each file's hash must be known before the file that lists it. The jar's
 * sha256 goes into its metafile, the config and metafile hashes go into index.toml, and the index
 * hash goes into pack.toml. Each test gets a fresh temporary game directory through the
 * fabric.gameDir system property. stop stops the server, restores the property and deletes the
 * directory.
 */
package bond.thematic.integration;

import bond.thematic.TestGame;
import bond.thematic.api.util.PackwizVerify;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_419;
import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ModpackUpdaterTest {
    private HttpServer http;
    private String base;
    private Path gameDir;
    /**
     * The property's value from before the test, null when it was unset, so stop can put it back
     * or clear it.
     */
    private String previousGameDir;

    @BeforeEach
    void serveAPack() throws Exception {
        TestGame.start();
        // The served jar declares examplemod at version 1.2.0, newer than the 1.0.0 copy the
        // install test places in mods.
        byte[] jar = jar("examplemod", "1.2.0");
        byte[] config = "pack=on\n".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port; it is read back into base so every URL written
        // into the pack files points at this server.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        String meta = "name = \"Example Mod\"\nfilename = \"examplemod-1.2.0.jar\"\nside = \"both\"\n\n[download]\nurl = \"" + base
                + "/files/examplemod-1.2.0.jar\"\nhash-format = \"sha256\"\nhash = \"" + sha256(jar) + "\"\n";
        String index = "hash-format = \"sha256\"\n\n[[files]]\nfile = \"config/pack.txt\"\nhash = \"" + sha256(config) + "\"\n\n"
                + "[[files]]\nfile = \"mods/examplemod.pw.toml\"\nhash = \"" + sha256(bytes(meta)) + "\"\nmetafile = true\n";
        String pack = "name = \"Test Pack\"\npack-format = \"packwiz:1.1.0\"\n\n[index]\nfile = \"index.toml\"\nhash-format = \"sha256\"\nhash = \""
                + sha256(bytes(index)) + "\"\n";
        Map<String, byte[]> files = Map.of("/pack/pack.toml", bytes(pack), "/pack/index.toml", bytes(index), "/pack/config/pack.txt", config,
                "/pack/mods/examplemod.pw.toml", bytes(meta), "/files/examplemod-1.2.0.jar", jar);
        // Paths are looked up in the files map; a missing one gets 404 with length -1, meaning no
        // body, which is how /nothing/pack.toml fails.
        http.createContext("/", exchange -> {
            byte[] body = files.get(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            exchange.close();
        });
        http.start();

        gameDir = Files.createTempDirectory("game");
        previousGameDir = System.getProperty("fabric.gameDir");
        // Set before any updater call, so the updater writes into this temporary directory and not
        // a real game folder.
        System.setProperty("fabric.gameDir", gameDir.toString());
    }

    @AfterEach
    void stop() throws IOException {
        http.stop(0);
        if (previousGameDir == null) System.clearProperty("fabric.gameDir"); else System.setProperty("fabric.gameDir", previousGameDir);
        try (Stream<Path> walk = Files.walk(gameDir)) {
            // Reverse order lists each path after everything inside it, so files go before their
            // folders; Files.delete fails on a folder that is not empty.
            for (Path path : walk.sorted(java.util.Comparator.reverseOrder()).toList()) Files.delete(path);
        }
    }

    @Test
    void installsThePackAndKeepsTheNewestOfDuplicateMods() throws Exception {
        // Seeds an older examplemod jar, an unrelated mod and a pointblank/guns file, so the
        // assertions can show what the update removes and what it keeps.
        Files.createDirectories(gameDir.resolve("mods"));
        Files.write(gameDir.resolve("mods/examplemod-1.0.0.jar"), jar("examplemod", "1.0.0"));
        Files.write(gameDir.resolve("mods/othermod-2.0.jar"), jar("othermod", "2.0"));
        Files.createDirectories(gameDir.resolve("pointblank/guns"));
        Files.writeString(gameDir.resolve("pointblank/guns/old.json"), "{}");
        // A concurrent list, since the status callback may run on the update's own thread.
        List<String> status = new CopyOnWriteArrayList<>();

        // startUpdate returns a future; get() blocks until it ends, and 0 is the expected result
        // of a finished update, against -1 for the failed one below.
        assertEquals(0, PackwizVerify.startUpdate(base + "/pack/pack.toml", status::add).get());
        assertEquals("pack=on\n", Files.readString(gameDir.resolve("config/pack.txt")));
        assertTrue(Files.exists(gameDir.resolve("mods/examplemod-1.2.0.jar")));
        assertFalse(Files.exists(gameDir.resolve("mods/examplemod-1.0.0.jar")), "the older duplicate is removed");
        assertTrue(Files.exists(gameDir.resolve("mods/othermod-2.0.jar")));
        // The pointblank folder is gone afterwards, although the pack never lists it.
        assertFalse(Files.exists(gameDir.resolve("pointblank")));
        // The last status line must be Cleanup finished.; the whole list is passed as the message,
        // so a wrong order can be read from a failure.
        assertEquals("Cleanup finished.", status.get(status.size() - 1), status.toString());
    }

    @Test
    void aPackThatCannotBeReadFails() throws Exception {
        List<String> status = new CopyOnWriteArrayList<>();
        // No file is served under /nothing, so the future yields -1, the last status starts with
        // Update failed: and no mods folder is created.
        assertEquals(-1, PackwizVerify.startUpdate(base + "/nothing/pack.toml", status::add).get());
        assertTrue(status.get(status.size() - 1).startsWith("Update failed: "), status.toString());
        assertFalse(Files.exists(gameDir.resolve("mods")));
    }

    @Test
    void aModMismatchDisconnectOffersTheInstaller() throws Exception {
        // A reason without the registry mismatch text keeps the single gui.toMenu button.
        class_419 timedOut = screen("Timed out");
        assertEquals(List.of("gui.toMenu"), buttons(timedOut), "other reasons keep the usual screen");

        // This reason carries a registry mismatch decoder exception, which turns the screen into
        // the install offer with a new title and two buttons.
        class_419 screen = screen("Internal Exception: io.netty.handler.codec.DecoderException: registry mismatch");
        assertEquals("Incompatible Modpack, to join the server you need additional mods.", screen.field_2457.getString());
        assertEquals(List.of("Install Now", "gui.toTitle"), buttons(screen));

        // The first button child is Install Now, as the order asserted above shows.
        class_4185 install = (class_4185) screen.method_25396().stream().filter(child -> child instanceof class_4185).findFirst().orElseThrow();
        install.method_25306();
        // Polls every 20 ms for up to 20 seconds until the label leaves Install Now; the install
        // runs off the test thread, and here the pack's address cannot be reached, so it ends as
        // Retry Update.
        for (long end = System.currentTimeMillis() + 20_000; install.method_25369().getString().equals("Install Now") && System.currentTimeMillis() < end; ) Thread.sleep(20);
        assertEquals("Retry Update", install.method_25369().getString(), "the pack's address cannot be reached here");
        assertTrue(install.field_22763);
        // Key code 256 is passed as escape; once no install runs, the screen handles it and the
        // client is left with no current screen.
        assertTrue(screen.method_25404(256, 0, 0), "escape leaves once no install runs");
        assertNull(class_310.method_1551().field_1755);
    }

    // The disconnect screen as the client opens it.
    private static class_419 screen(String reason) {
        // A null parent and plain-text title and reason; it is set as the client's screen so the
        // install flow and escape act on the live client.
        class_419 screen = new class_419(null, class_2561.method_30163("Disconnected"), class_2561.method_30163(reason));
        class_310.method_1551().method_1507(screen);
        return screen;
    }

    private static List<String> buttons(class_419 screen) {
        // Keeps only class_4185 children and maps them to their labels, in the screen's own order.
        return screen.method_25396().stream().filter(child -> child instanceof class_4185).map(child -> ((class_4185) child).method_25369().getString()).toList();
    }

    /**
     * Builds a jar in memory that holds only fabric.mod.json with the given id and version, enough
     * to tell two copies of one mod apart by version.
     */
    private static byte[] jar(String id, String version) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("fabric.mod.json"));
            zip.write(bytes("{\"schemaVersion\": 1, \"id\": \"" + id + "\", \"version\": \"" + version + "\"}"));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static String sha256(byte[] data) throws Exception {
        // Lowercase hex of the SHA-256 digest, the form written after hash = in the pack files.
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(data));
    }
}
