/*
 * Draws a beam model over the HUD each frame for one ability. The registered callback checks the
 * player, a client option, the worn suit and the ability's held and blocked state, then picks the
 * model and texture paths, finds the bone named beam in the baked GeckoLib model and renders it
 * through AzureHelper under a temporary scale and offset. Any failed check or missing asset skips
 * that frame.
 */
package bond.thematic.api.ability.effect.client;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.AzureHelper;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;

import java.util.Optional;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_746;

import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.util.RenderUtils;

/**
 * First-person hand beam: while the ability is held (and not blocked by a held item) the beam
 * model is drawn from the right hand.
 */
public class HandBeamUtil {
    /**
     * Each call adds another HUD listener, so registering the same id twice draws the beam twice.
     */
    public static void registerEvents(String abilityId) {
        HudRenderCallback.EVENT.register((context, tickDelta) -> {
            class_310 client = class_310.method_1551();
            class_746 player = client.field_1724;
            // The second test reads a client option; when it is false the frame is skipped.
            if (player == null || !client.field_1690.method_31044().method_31034()) return;
            ThematicArmor armor = ThematicHelper.getArmor(player);
            if (armor == null || !AbilityUtils.isHeldDown(player, abilityId)) return;
            ThematicAbility ability = armor.getAbility(abilityId);
            if (ability == null || ability.isBlocked(player)) return;

            // These defaults are used when the ability has no assets or leaves a path null; each
            // path is overridden on its own.
            String model = "geo/item/beam.geo.json";
            String texture = "textures/armor/beam.png";
            if (ability.assets() != null) {
                if (ability.assets().texture() != null) texture = ability.assets().texture();
                if (ability.assets().model() != null) model = ability.assets().model();
            }
            // Both paths are resolved in the thematic namespace; a model that is not in the
            // GeckoLib cache draws nothing.
            BakedGeoModel beamModel = GeckoLibCache.getBakedModels().get(class_2960.method_43902("thematic", model));
            if (beamModel == null) return;
            Optional<GeoBone> beam = beamModel.getBone("beam");
            if (beam.isEmpty()) return;

            context.method_51448().method_22903();
            try {
                class_4597 consumers = client.method_22940().method_23001();
                class_1921 layer = class_1921.method_23592(class_2960.method_43902("thematic", texture), true);
                // From the lower right of the view, where the right hand is.
                context.method_51448().method_22905(4, 4, 4);
                // This offset is applied after the scale of 4, so it is in scaled units.
                context.method_51448().method_22904(0.35, -1.2, 1.0);
                AzureHelper.renderRecursively(context.method_51448(), armor, beam.get(), layer, consumers, consumers.getBuffer(layer), true,
                        (float) RenderUtils.getCurrentTick() + tickDelta, 0xF000F0, class_4608.field_21444, 1f, 1f, 1f, 1f);
            } catch (Exception e) {
                // Only the message is logged and the exception is swallowed, so a broken model
                // fails quietly on every frame instead of stopping the HUD callback.
                Thematic.LOGGER.error("Error rendering hand beam: {}", e.getMessage());
            } finally {
                // This runs on every way out of the try, so the matrix state saved before it is
                // restored even when rendering throws.
                context.method_51448().method_22909();
            }
        });
    }
}
