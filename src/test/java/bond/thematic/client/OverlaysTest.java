/*
 * Checks the mod's client overlays: ability text on the HUD with its colours, the detective-work
 * and flash textures with their opacity, the blur shader, the heat-vision beam and heat bar, and
 * entity outlines. Each test sets up a player on its own spot and either wears a suit or applies
 * an effect through Client.effect, so the client's player matches the server's. It then renders
 * one HUD frame and reads what the frame recorded. The heat-vision test swaps GeckoLib's baked
 * beam model for one whose bone records where it is drawn, and in finally it puts back the model,
 * key and camera.
 */
package bond.thematic.client;

import bond.thematic.TestGame;
import bond.thematic.api.registries.data.bars.BarType;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.rendering.ShaderManager;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Constants;
import bond.thematic.mod.entity.living.BeamEntity;
import ladysnake.satin.api.event.ShaderEffectRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1452;
import net.minecraft.class_2338;
import net.minecraft.class_2583;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_5498;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class OverlaysTest {
    private static final String DETECTIVE = "ability.thematic.detective_work";
    private static final class_2960 DETECTIVE_OVERLAY = class_2960.method_43902("thematic", "textures/gui/detective_work.png");

    /**
     * Builds the plain style a formatting colour gives, to compare with the styles the frame keeps
     * for each text.
     */
    private static class_2583 colour(class_124 formatting) {
        return class_2583.field_24360.method_36139(formatting.method_532());
    }

    @Test
    void hudShowsTheSuitsAbilitiesTheirStateAndFlashes() {
        class_3222 player = Client.playerAt(Client.spot());
        // Without a suit, the HUD draws no text.
        assertTrue(Client.hud().texts.isEmpty());
        TestGame.wear(player, "batman");
        TestGame.tick(1);
        // A ready ability shows in its idle colour.
        assertEquals(colour(class_124.field_1054), Client.hud().styles.get(DETECTIVE));

        // The ability key toggles, and this press turns detective work on.
        TestGame.press("key.thematic.ability_0");
        Client.Frame frame = Client.hud();
        assertEquals(colour(class_124.field_1060), frame.styles.get(DETECTIVE));
        // While detective work is on, its overlay is drawn at 0.35 opacity.
        assertEquals(0.35F, frame.overlays.get(DETECTIVE_OVERLAY));
        TestGame.press("key.thematic.ability_0");
        frame = Client.hud();
        // Off, it shows its cooldown in whole seconds, in red while that runs.
        String off = frame.texts.get(0);
        // Cooldown is counted in ticks, and dividing by 20 gives seconds, so 120 ticks shows as
        // (6).
        long seconds = Math.round(AbilityUtils.getCooldown(Client.self(), "detective_work") / 20);
        assertEquals(seconds > 0 ? DETECTIVE + " (" + seconds + ")" : DETECTIVE, off);
        assertEquals(colour(seconds > 0 ? class_124.field_1061 : class_124.field_1054), frame.styles.get(off));
        assertFalse(frame.overlays.containsKey(DETECTIVE_OVERLAY));

        // The two flashes are given different lengths, yet 25 and 50 ticks both draw at 0.5.
        Client.effect(player, new class_1293(ThematicStatusEffects.FLASHED, 25));
        Client.effect(player, new class_1293(ThematicStatusEffects.GREEN_FLASHED, 50));
        frame = Client.hud();
        assertEquals(0.5F, frame.overlays.get(Constants.getFlashTexture()), 1e-6);
        assertEquals(0.5F, frame.overlays.get(Constants.getGreenFlashTexture()), 1e-6);
        // No red flash effect was applied, so its texture is not drawn.
        assertFalse(frame.overlays.containsKey(Constants.getRedFlashTexture()));
        Client.effect(player, new class_1293(ThematicStatusEffects.FLASHED, 200));
        // A 200-tick flash draws at full opacity.
        assertEquals(1.0F, Client.hud().overlays.get(Constants.getFlashTexture()), 1e-6);
    }

    @Test
    void blurShaderRunsWhileBlurredOrFlashed() {
        class_3222 player = Client.playerAt(Client.spot());
        // Render counts carry over between tests, so each check compares against the count taken
        // here.
        int before = ShaderManager.blurShader.getRenderCount();
        ShaderEffectRenderCallback.EVENT.invoker().renderShaderEffects(0.5F);
        // With neither effect, the blur shader does not run.
        assertEquals(before, ShaderManager.blurShader.getRenderCount());
        Client.effect(player, new class_1293(ThematicStatusEffects.BLUR, 40));
        ShaderEffectRenderCallback.EVENT.invoker().renderShaderEffects(0.5F);
        assertEquals(before + 1, ShaderManager.blurShader.getRenderCount());
        // Blur is removed from the client's player so that the next run can only come from the
        // flash.
        Client.self().method_6016(ThematicStatusEffects.BLUR);
        Client.effect(player, new class_1293(ThematicStatusEffects.FLASHED, 40));
        ShaderEffectRenderCallback.EVENT.invoker().renderShaderEffects(0.5F);
        assertEquals(before + 2, ShaderManager.blurShader.getRenderCount());
        // A sum of zero shows that neither of the other shaders has run at all.
        assertEquals(0, ShaderManager.heatVisionShader.getRenderCount() + ShaderManager.playerGlowShader.getRenderCount());
    }

    @Test
    void heatVisionFiresAlongTheLookFillsItsBarAndDrawsItsBeamInFirstPerson() {
        class_3222 player = Client.playerAt(Client.spot());
        // An off-axis yaw and pitch make the beam direction check cover a look that does not lie
        // along an axis.
        player.method_36456(30.0F);
        player.method_36457(-10.0F);
        TestGame.wear(player, "superman");
        TestGame.tick(1);
        // The baked beam model as GeckoLib loads it from geo/item/beam.geo.json; its bone notes where each layer is drawn.
        Client.Frame frame = new Client.Frame();
        List<Vector3f> drawn = new ArrayList<>();
        // isHidden is asked each time the bone is about to be drawn, so recording the pose
        // matrix's translation here notes where each beam layer goes.
        GeoBone head = new GeoBone(null, "armorHead", 0, 0, 0) {
            @Override
            public boolean isHidden() {
                drawn.add(frame.method_51448().method_23760().method_23761().getTranslation(new Vector3f()));
                return false;
            }
        };
        class_2960 model = class_2960.method_43902("thematic", "geo/item/beam.geo.json");
        // Replaces the cached model under the beam's id; finally removes it again.
        GeckoLibCache.getBakedModels().put(model, new BakedGeoModel(List.of(head)));
        try {
            // The key is held rather than pressed once, so heat vision keeps firing through the
            // tick.
            TestGame.key("key.thematic.ability_0", true);
            TestGame.tick(1);
            class_243 look = player.method_5828(1.0F);
            List<BeamEntity> beams = new ArrayList<>();
            for (class_1297 entity : TestGame.world().entities()) {
                if (entity instanceof BeamEntity beam && beam.method_24921() == player) beams.add(beam);
            }
            assertFalse(beams.isEmpty());
            // The normalised velocity dotted with the look vector gives 1 only when both point the
            // same way.
            for (BeamEntity beam : beams) assertEquals(1.0, beam.method_18798().method_1029().method_1026(look), 1e-6);

            HudRenderCallback.EVENT.invoker().onHudRender(frame, 0.0F);
            double heat = AbilityUtils.getCooldown(Client.self(), "heat_vision");
            double limit = ThematicHelper.getAbility(Client.self(), "heat_vision").duration(Client.self());
            assertTrue(heat > 0 && heat < limit);
            // The heat bar is the last fill, and its width is heat as a share of 100, so heat 30
            // against a limit of 120 gives 25.
            int[] bar = frame.fills.get(frame.fills.size() - 1);
            assertEquals(Math.round(100 * (float) (heat / limit)), bar[2] - bar[0]);
            // The bar colour is made opaque by setting the alpha byte.
            assertEquals(0xFF000000 | BarType.HEAT_VISION.getColor(), bar[4]);
            assertEquals(4, drawn.size());
            // All four layers are drawn at the same offset, (0, -1.675 × 6 = -10.05, 6).
            for (Vector3f at : drawn) assertEquals(new Vector3f(0.0F, -1.675F * 6, 6.0F).toString(), at.toString());
            drawn.clear();
            // After switching to third person, the HUD callback no longer draws the beam.
            class_310.method_1551().field_1690.method_31043(class_5498.field_26665);
            HudRenderCallback.EVENT.invoker().onHudRender(frame, 0.0F);
            assertTrue(drawn.isEmpty());
        } finally {
            // Puts the camera back in first person and releases the key even when an assertion
            // failed, so later tests start from the usual state.
            class_310.method_1551().field_1690.method_31043(class_5498.field_26664);
            TestGame.key("key.thematic.ability_0", false);
            // With the key released, no heat bar is drawn.
            assertTrue(Client.hud().fills.isEmpty());
            GeckoLibCache.getBakedModels().remove(model);
        }
    }

    @Test
    void detectiveWorkOutlinesEveryoneElse() {
        class_2338 pos = Client.spot();
        class_3222 player = Client.playerAt(pos);
        TestGame.wear(player, "batman");
        class_1452 pig = new class_1452(class_1299.field_6087, TestGame.world());
        // The pig stands 2.5 blocks north of the spot, in front of the player, who faces north
        // from 2.5 blocks south.
        pig.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() - 2.5, 0.0F, 0.0F);
        TestGame.world().method_8649(pig);
        // What the world renderer asks the client of each entity it draws.
        class_310 client = class_310.method_1551();
        // Before the ability is on, the pig is not outlined.
        assertFalse(client.method_27022(pig));
        TestGame.press("key.thematic.ability_0");
        assertTrue(client.method_27022(pig));
        // The wearer itself is not outlined.
        assertFalse(client.method_27022(Client.self()));
        TestGame.press("key.thematic.ability_0");
        // Pressing the key again turns the outlines off.
        assertFalse(client.method_27022(pig));
    }
}
