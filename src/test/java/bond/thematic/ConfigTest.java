/*
 * Checks the config file round trip in the real config directory. Loading with no file present
 * writes one with the defaults. Loading after the text is edited reads the edited values back.
 */
package bond.thematic;

import bond.thematic.mod.ThematicConfig;
import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ConfigTest {
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("thematic-config.json5");

    @Test
    void freshConfigDirGetsTheDefaultsAndAnEditedFileIsRead() throws Exception {
        // Without a file, createAndLoad has to create one rather than read an old one.
        Files.deleteIfExists(FILE);
        ThematicConfig config = ThematicConfig.createAndLoad();
        assertTrue(Files.exists(FILE));
        String written = Files.readString(FILE);
        assertTrue(written.contains("punchCooldown"), written);
        assertEquals(1f, config.punchCooldown());
        assertEquals("Sheet1", config.googleSheetsWorksheetName());

        // The pattern accepts the key quoted or unquoted and any spacing around the colon, so it
        // can rewrite the 1.0 default to 2.5 however the file was written.
        Files.writeString(FILE, written.replaceFirst("\"?punchCooldown\"?\\s*:\\s*1\\.0", "\"punchCooldown\": 2.5")
                .replace("\"Sheet1\"", "\"Balance\""));
        ThematicConfig reloaded = ThematicConfig.createAndLoad();
        assertEquals(2.5f, reloaded.punchCooldown());
        assertEquals("Balance", reloaded.googleSheetsWorksheetName());
        Files.delete(FILE);
    }
}
