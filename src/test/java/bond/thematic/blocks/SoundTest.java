/*
 * Checks the mod's sound registry: each listed id in the "thematic" namespace resolves to a sound
 * carrying that same id, no other sound uses that namespace, and ThematicSounds.BEAM and
 * ThematicSounds.BOW are the entries for heat_vision and bow_draw.
 */
package bond.thematic.blocks;

import bond.thematic.TestGame;
import bond.thematic.mod.sounds.ThematicSounds;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

class SoundTest {
    @Test
    void everySoundOfTheModIsRegisteredUnderItsOwnId() {
        // The game is started first so the registries are filled before any lookup.
        TestGame.start();
        List<String> ids = List.of("escape", "sentinel_coop", "sentinel_destroy", "sentinel_die", "canary_cry", "invincible_scream",
                "lois_scream", "thunder_clap", "bow_draw", "super_breath", "frost_breath", "heat_vision", "claw_open", "claw_close", "run_in",
                "running", "rf_run_in", "rf_running", "train_run_in", "train_running", "zoom_run_in", "zoom_running", "kabal_run_in",
                "westar34_fire", "dc15s_fire", "peacemakerdeagle_fire", "peacemakerdeagle_reload", "penguinumbrella_fire",
                "penguinumbrella_reload", "joker_revolver_fire", "joker_revolver_reload", "tommygun_fire", "tommygun_reload", "dc17_fire",
                "ee3carbine_fire", "hulk_roar");
        for (String id : ids) {
            class_3414 sound = class_7923.field_41172.method_10223(new class_2960("thematic", id));
            assertEquals(new class_2960("thematic", id), sound.method_14833(), id);
        }
        // The list holds 36 ids; the namespace count must equal it, so a registered sound missing
        // from the list fails here.
        assertEquals(ids.size(), class_7923.field_41172.method_10235().stream().filter(id -> id.method_12836().equals("thematic")).count());
        assertSame(ThematicSounds.BEAM, class_7923.field_41172.method_10223(new class_2960("thematic", "heat_vision")));
        assertSame(ThematicSounds.BOW, class_7923.field_41172.method_10223(new class_2960("thematic", "bow_draw")));
    }
}
