/*
 * Registers HUD render callbacks that draw GeckoLib beam models in front of the first-person view
 * while an armor ability is held or active. Each of the three register methods adds one new
 * callback to HudRenderCallback.EVENT, so registering the same ability ID twice draws its beam
 * twice per frame. On every frame a callback reads the player entity from the client instance,
 * resolves its armor and ability, and picks a model and texture (ability assets first, built-in
 * defaults otherwise). It then looks up the baked model in GeckoLib's cache under the "thematic"
 * namespace and passes one bone to AzureHelper.renderRecursively. The heat vision path goes
 * through renderFirstPersonBloomEffect instead, which draws that bone four times with different
 * colour and alpha.
 */
package bond.thematic.api.ability.effect.client;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.AzureHelper;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.PowerChargeAbility;
import bond.thematic.mod.abilities.PowerUnleashAbility;
import bond.thematic.mod.abilities.PowerUnleashHoldAbility;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Optional;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_746;

import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.util.RenderUtils;

public class HeatVisionUtil {
    /**
     * Adds a callback that draws the "armorHead" bone of the beam model as a layered bloom, but
     * only on frames where the given ability ID is held down; being merely active is not enough
     * here, unlike the two unleash variants.
     */
    public static void registerHeatVisionEvents(String abilityID)
    {
        // Register a callback for rendering HUD and first-person elements.
        HudRenderCallback.EVENT.register((matrixStack, tickDelta) -> {
            // Every per-frame step, including opening the matrix stack, sits behind this client
            // check, so when it fails nothing is pushed and nothing needs popping.
            if (class_310.method_1551().field_1690.method_31044().method_31034()) {
                class_746 playerEntity = class_310.method_1551().field_1724;
                ThematicArmor armor = ThematicHelper.getArmor(playerEntity);
                // Opened before the try so the call in finally always has a matching entry; any
                // scale or translate applied below is discarded when the finally block runs.
                matrixStack.method_51448().method_22903();

                try {
                    // Check if the heat vision ability is held down
                    if (AbilityUtils.isHeldDown(playerEntity, abilityID)) {
                        // The same provider is used both to get buffers and to render, so the
                        // bloom layers drawn later share its batching.
                        class_4597 fpConsumersNoDepth = class_310.method_1551().method_22940().method_23001();
                        ThematicAbility beamAbility = armor.getAbility(abilityID);

                        // Defaults used when the ability has no assets record, or when that record
                        // leaves the texture or model null; each field is overridden
                        // independently.
                        String model = "geo/item/beam.geo.json";
                        String texture = "textures/armor/beam.png";

                        if(beamAbility.assets() != null) {
                            if (beamAbility.assets().texture() != null) texture = beamAbility.assets().texture();
                            if (beamAbility.assets().model() != null) model = beamAbility.assets().model();
                        }

                        // The model path is resolved inside the "thematic" namespace, so an asset
                        // model of "geo/item/x.geo.json" is looked up as
                        // thematic:geo/item/x.geo.json.
                        BakedGeoModel beamModel = GeckoLibCache.getBakedModels().get(class_2960.method_43902("thematic", model));

                        // Get the armorHead bone as reference, but render a wider beam
                        Optional<GeoBone> armorHeadBone = beamModel.getBone("armorHead");
                        // If the model has no "armorHead" bone nothing is drawn and nothing is
                        // logged, unlike the unleash paths, which warn.
                        if (armorHeadBone.isPresent()) {
                            // Transform the position and render the bloom effect at the eye level
                            matrixStack.method_51448().method_22905(6, 6, 6);
                            matrixStack.method_51448().method_22904(0, -1.675, 1.0);
                            renderFirstPersonBloomEffect(matrixStack, armor, armorHeadBone.get(), texture, fpConsumersNoDepth, tickDelta);
                            // Undoes the translate, leaving only the scale until the finally block
                            // discards it.
                            matrixStack.method_51448().method_22904(0, 1.675, -1.0);
                        }
                    }
                } catch (Exception e) {
                    // Any exception during lookup or rendering, including a missing armor or
                    // ability, is logged with only its message and the frame continues.
                    Thematic.LOGGER.error(e.getMessage());
                } finally {
                    // Runs on every exit from the try, including the exception path, keeping the
                    // matrix stack balanced for the rest of HUD rendering.
                    matrixStack.method_51448().method_22909();
                }
            }
        });
    }

    /**
     * Adds a callback for a timed unleash ability: the beam shows only between 10 and 90 elapsed
     * ticks of its run, with the texture tinted per corps type when the default texture is in use.
     */
    public static void registerPowerUnleashAbilityEvents(String abilityID, Class<? extends ThematicAbility> thematicAbility)
    {
        // Register a callback for rendering HUD and first-person elements.
        HudRenderCallback.EVENT.register((matrixStack, tickDelta) -> {
            if (class_310.method_1551().field_1690.method_31044().method_31034()) {
                class_746 playerEntity = class_310.method_1551().field_1724;
                ThematicArmor armor = ThematicHelper.getArmor(playerEntity);

                // Returns before the matrix stack is opened, so there is nothing to close on this
                // path.
                if (armor == null) return;

                // Every return inside the following try still runs the finally block, so the early
                // exits below never leak a stack entry.
                matrixStack.method_51448().method_22903();
                try {
                    // Only render if the ability is active or held down
                    if (!AbilityUtils.isActive(playerEntity, abilityID) && !AbilityUtils.isHeldDown(playerEntity, abilityID)) {
                        return;
                    }

                    // Work out how many ticks of the ability have elapsed
                    ThematicAbility powerUnleash = ThematicHelper.getInstanceOf(playerEntity, thematicAbility);
                    if (powerUnleash == null) return;

                    // Elapsed time is derived as duration minus the remaining cooldown, which
                    // assumes the cooldown counts down from the duration while the ability runs.
                    float totalAbilityDurationTicks = (float) powerUnleash.duration(playerEntity);
                    float remainingActiveTicks = (float) powerUnleash.getCooldown(playerEntity);
                    // Example: duration 100 and remaining 60 give 40 elapsed ticks, which falls
                    // inside the window; remaining 95 gives 5 and is skipped.
                    float elapsedTicks = totalAbilityDurationTicks - remainingActiveTicks;

                    // Define the effect window
                    float renderStartEffectAtElapsedTicks = 10.0f;
                    float beamVisualDurationTicks = 80.0f;
                    // Window is [10, 90): the start is inclusive and the end exclusive, so at 90
                    // elapsed ticks the beam is already gone.
                    float renderEndEffectAtElapsedTicks = renderStartEffectAtElapsedTicks + beamVisualDurationTicks;

                    // Check if we're in the visual effect window
                    if (elapsedTicks < renderStartEffectAtElapsedTicks || elapsedTicks >= renderEndEffectAtElapsedTicks) {
                        return;
                    }

                    // Get ability-specific assets
                    ThematicAbility unleashAbility = armor.getAbility(abilityID);
                    // Defaults differ from heat vision: an unleash model and a beam texture that
                    // can be swapped for a corps texture below.
                    String model = "geo/armor/unleash.geo.json";
                    String texture = "textures/armor/willpower_beam.png";

                    // Unlike heat vision, a missing ability in the armor is tolerated here and
                    // simply keeps the defaults.
                    if (unleashAbility != null && unleashAbility.assets() != null) {
                        if (unleashAbility.assets().texture() != null) texture = unleashAbility.assets().texture();
                        if (unleashAbility.assets().model() != null) model = unleashAbility.assets().model();
                    }

                    // If we're using the default texture, try to get the corps-specific effect texture
                    if (texture.equals("textures/armor/willpower_beam.png")) {
                        // Check if we're using PowerUnleashAbility
                        if (powerUnleash instanceof PowerUnleashAbility pua) {
                            // The comparison is by string value, so an asset texture that equals
                            // the default path is also replaced; a corps prefix p yields
                            // "textures/armor/p_beam.png".
                            texture = "textures/armor/" + pua.getCorpsType().getPrefix() + "_beam.png";
                        } else {
                            // If not, try to get corps type from another source
                            ThematicAbility corpsAbility = ThematicHelper.getInstanceOf(playerEntity, PowerChargeAbility.class);
                            // If the unleash instance has no corps type and the player has no
                            // PowerChargeAbility, the default texture is kept.
                            if (corpsAbility instanceof PowerChargeAbility powerCharge) {
                                texture = "textures/armor/" + powerCharge.getCorpsType().getPrefix() + "_beam.png";
                            }
                        }
                    }

                    class_4597 fpConsumersNoDepth = class_310.method_1551().method_22940().method_23001();
                    BakedGeoModel beamModel = GeckoLibCache.getBakedModels().get(class_2960.method_43902("thematic", model));

                    // Missing models and bones are reported as warnings and skipped rather than
                    // thrown, so a bad asset path logs every frame but does not abort rendering.
                    if (beamModel != null) {
                        Optional<GeoBone> heaterBaseBone = beamModel.getBone("beam");

                        if (heaterBaseBone.isPresent()) {
                            // The standard layer for the chosen texture; the optional second
                            // argument is passed as true here and in every other layer built in
                            // this file.
                            var renderLayer = class_1921.method_23592(class_2960.method_43902("thematic", texture), true);

                            // When the random draw exceeds 0.95 the frame uses the alternate layer
                            // instead, which gives an occasional flicker rather than a constant
                            // effect.
                            if (Thematic.random.nextFloat() > 0.95){
                                class_2960 swirlTexture = class_2960.method_43902("thematic", texture);
                                // Offsets cycle with elapsed time: at 33 elapsed ticks they are
                                // 13/20 = 0.65 and 3/10 = 0.3, repeating every 20 and 10 ticks
                                // respectively.
                                renderLayer = class_1921.method_23018(swirlTexture, elapsedTicks % 20.0F / 20.0F, elapsedTicks % 10.0F / 10.0F);
                            }

                            // Scale 5x with translate (0, -1.675, 1.5), which sits slightly
                            // farther forward and smaller than heat vision's 6x with depth 1.0.
                            matrixStack.method_51448().method_22905(5, 5, 5);
                            matrixStack.method_51448().method_22904(0, -1.675, 1.5);

                            // Renders the "beam" bone with light 0 and full white colour and
                            // alpha; the tick argument drives any bone animation from the current
                            // GeckoLib tick.
                            AzureHelper.renderRecursively(
                                    matrixStack.method_51448(),
                                    armor,
                                    heaterBaseBone.get(),
                                    renderLayer,
                                    fpConsumersNoDepth,
                                    fpConsumersNoDepth.getBuffer(renderLayer),
                                    true,
                                    (float) RenderUtils.getCurrentTick(),
                                    0,
                                    class_4608.field_21444,
                                    1.0F,
                                    1.0F,
                                    1.0F,
                                    1.0F
                            );
                            // Reverses only the translate; the finally block discards the scale.
                            matrixStack.method_51448().method_22904(0, 1.675, -1.5);
                        } else {
                            Thematic.LOGGER.warn("Could not find bone 'beam' in model: {}", model);
                        }
                    } else {
                        Thematic.LOGGER.warn("Could not find model: {}", model);
                    }
                } catch (Exception e) {
                    // Logs only the exception message, so the stack trace is not recorded.
                    Thematic.LOGGER.error("Error rendering power unleash beam: {}", e.getMessage());
                } finally {
                    // Closes the entry opened before the try on every path, including the early
                    // returns for inactive abilities and out-of-window ticks.
                    matrixStack.method_51448().method_22909();
                }
            }
        });
    }

    /**
     * Renders a continuous beam effect while the hold ability is active or held down
     */
    public static void registerPowerUnleashHoldAbilityEvents(String abilityID, Class<? extends ThematicAbility> thematicAbility)
    {
        // Register a callback for rendering HUD and first-person elements.
        HudRenderCallback.EVENT.register((matrixStack, tickDelta) -> {
            // Same client check as the other callbacks; when it fails the frame draws nothing and
            // the matrix stack is never touched.
            if (class_310.method_1551().field_1690.method_31044().method_31034()) {
                class_746 playerEntity = class_310.method_1551().field_1724;
                ThematicArmor armor = ThematicHelper.getArmor(playerEntity);

                // Returns before the matrix stack is opened, so no closing call is needed on this
                // path.
                if (armor == null) return;

                matrixStack.method_51448().method_22903();
                try {
                    // Only render if the ability is active or held down
                    if (!AbilityUtils.isActive(playerEntity, abilityID) && !AbilityUtils.isHeldDown(playerEntity, abilityID)) {
                        return;
                    }

                    // Get the ability instance
                    ThematicAbility powerUnleash = ThematicHelper.getInstanceOf(playerEntity, thematicAbility);
                    // Without a matching instance of the given class the callback stops here, and
                    // finally still closes the stack.
                    if (powerUnleash == null) return;

                    float totalAbilityDurationTicks = (float) powerUnleash.duration(playerEntity);
                    float remainingActiveTicks = (float) powerUnleash.getCooldown(playerEntity);
                    // Same derivation as the timed variant: duration minus remaining cooldown, for
                    // example 200 minus 150 gives 50 elapsed ticks.
                    float elapsedTicks = totalAbilityDurationTicks - remainingActiveTicks;

                    // Define the visual effect window - simplified for hold ability
                    float renderStartEffectAtElapsedTicks = 10.0f;  // Start after a brief delay
                    float beamVisualDurationTicks = 80.0f;          // Standard beam duration

                    // Check if we're in the visual effect window - only check start time for hold ability
                    if (elapsedTicks < renderStartEffectAtElapsedTicks) {
                        // Only the lower bound is enforced, so once 10 ticks have elapsed the beam
                        // stays visible for as long as the ability is active or held down, with no
                        // upper cutoff.
                        return;
                    }

                    // Get ability-specific assets
                    ThematicAbility unleashAbility = armor.getAbility(abilityID);
                    String model = "geo/armor/unleash.geo.json";
                    String texture = "textures/armor/willpower_beam.png";

                    if (unleashAbility != null && unleashAbility.assets() != null) {
                        if (unleashAbility.assets().texture() != null) texture = unleashAbility.assets().texture();
                        if (unleashAbility.assets().model() != null) model = unleashAbility.assets().model();
                    }

                    // If we're using the default texture, try to get the corps-specific effect texture
                    if (texture.equals("textures/armor/willpower_beam.png")) {
                        // Check if we're using PowerUnleashHoldAbility
                        if (powerUnleash instanceof PowerUnleashHoldAbility puha) {
                            // Uses the hold ability's own corps type; otherwise it falls back to a
                            // PowerChargeAbility, and failing both the default texture stays.
                            texture = "textures/armor/" + puha.getCorpsType().getPrefix() + "_beam.png";
                        } else {
                            // If not, try to get corps type from another source
                            ThematicAbility corpsAbility = ThematicHelper.getInstanceOf(playerEntity, PowerChargeAbility.class);
                            if (corpsAbility instanceof PowerChargeAbility powerCharge) {
                                texture = "textures/armor/" + powerCharge.getCorpsType().getPrefix() + "_beam.png";
                            }
                        }
                    }

                    class_4597 fpConsumersNoDepth = class_310.method_1551().method_22940().method_23001();
                    // Resolved inside the "thematic" namespace, exactly as in the timed variant.
                    BakedGeoModel beamModel = GeckoLibCache.getBakedModels().get(class_2960.method_43902("thematic", model));

                    if (beamModel != null) {
                        Optional<GeoBone> heaterBaseBone = beamModel.getBone("beam");

                        if (heaterBaseBone.isPresent()) {
                            var renderLayer = class_1921.method_23592(class_2960.method_43902("thematic", texture), true);

                            // Add some swirl effect occasionally for visual interest
                            if (Thematic.random.nextFloat() > 0.95){
                                class_2960 swirlTexture = class_2960.method_43902("thematic", texture);
                                // Identical offset math to the timed variant, so both beams
                                // animate in step for the same elapsed tick count.
                                renderLayer = class_1921.method_23018(swirlTexture, elapsedTicks % 20.0F / 20.0F, elapsedTicks % 10.0F / 10.0F);
                            }

                            // Same 5x scale and (0, -1.675, 1.5) offset as the timed unleash beam,
                            // so both variants appear at the same spot on screen.
                            matrixStack.method_51448().method_22905(5, 5, 5);
                            matrixStack.method_51448().method_22904(0, -1.675, 1.5);

                            // The render arguments match the timed variant, with light 0 and full
                            // white colour and alpha.
                            AzureHelper.renderRecursively(
                                    matrixStack.method_51448(),
                                    armor,
                                    heaterBaseBone.get(),
                                    renderLayer,
                                    fpConsumersNoDepth,
                                    fpConsumersNoDepth.getBuffer(renderLayer),
                                    true,
                                    (float) RenderUtils.getCurrentTick(),
                                    0,
                                    class_4608.field_21444,
                                    1.0F, 1.0F, 1.0F, 1.0F  // Full opacity
                            );
                            matrixStack.method_51448().method_22904(0, 1.675, -1.5);
                        } else {
                            Thematic.LOGGER.warn("Could not find bone 'beam' in model: {}", model);
                        }
                    } else {
                        Thematic.LOGGER.warn("Could not find model: {}", model);
                    }
                } catch (Exception e) {
                    Thematic.LOGGER.error("Error rendering power unleash beam: {}", e.getMessage());
                } finally {
                    // Runs after every return, exception, or normal completion inside the try,
                    // balancing the entry opened before it.
                    matrixStack.method_51448().method_22909();
                }
            }
        });
    }

    /**
     * Renders a bloom effect for the heat vision beam using GeckoLib.
     * This method handles the actual bloom rendering with effects.
     *
     * @param matrixStack The draw context for rendering.
     * @param armor The thematic armor instance.
     * @param bone The GeckoLib bone to render.
     * @param texture The texture path for the beam.
     * @param vertexConsumerProvider The vertex consumer provider for rendering.
     * @param tickDelta The tick delta for smooth animation.
     */
    private static void renderFirstPersonBloomEffect(class_332 matrixStack, ThematicArmor armor, GeoBone bone,
                                                     String texture, class_4597 vertexConsumerProvider, float tickDelta) {
        // Set up the blend mode
        RenderSystem.enableBlend();
        // Blending is turned on before the try and off in finally, so it is reset even if a layer
        // throws.
        RenderSystem.defaultBlendFunc();

        try {
            // Adding tickDelta makes the sine inputs below change smoothly between ticks instead
            // of stepping once per tick.
            float currentTick = (float) RenderUtils.getCurrentTick() + tickDelta;
            // The sine term keeps this value between 0.6 and 1.0, for example 0.8 whenever the
            // sine is zero.
            float pulseIntensity = 0.8F + 0.2F * (float)Math.sin(currentTick * 0.3F);

            // Each row is {scale, alpha}; only the last row pulses, so its alpha ranges from 0.42
            // to 0.7.
            float[][] bloomLayers = {
                    {1.0F, 0.5F},
                    {1.0F, 0.4F},
                    {1.0F, 0.3F},
                    {1.0F, 0.7F * pulseIntensity}
            };

            // Render each bloom layer
            for (int i = 0; i < bloomLayers.length; i++) {
                // Rows are drawn in order, so the three fixed-alpha layers (0.5, 0.4, 0.3) go down
                // first and the pulsing core is drawn last on top of them.
                float scale = bloomLayers[i][0];
                float alpha = bloomLayers[i][1];

                // Configure the render layer for each bloom effect
                class_2960 textureId;
                float r, g, b;
                int packedLight;

                // For the final layer, use a core effect with glow
                if (i == bloomLayers.length - 1) {
                    textureId = class_2960.method_43902("thematic", texture);

                    // Make the core extra bright
                    float coreBoost = 1.4F + (0.3F * (float)Math.sin(currentTick * 0.4F));
                    // The core colour factors exceed 1.0, ranging from 1.1 to 1.7 as the sine
                    // moves between -1 and 1.
                    r = coreBoost;
                    g = coreBoost;
                    b = coreBoost;

                    // Only the core layer gets this packed light value; the outer layers use 0.
                    packedLight = 0x00F000F0; // Force maximum brightness
                } else {
                    textureId = class_2960.method_43902("thematic", texture);
                    r = 1.0F;
                    g = 1.0F;
                    b = 1.0F;
                    // The outer layers keep a plain white multiplier, so their look comes only
                    // from the texture and their alpha.
                    packedLight = 0;
                }

                // A new layer and buffer are fetched on every iteration from the same texture and
                // provider.
                var renderLayer = class_1921.method_23592(textureId, true);

                var buffer = vertexConsumerProvider.getBuffer(renderLayer);
                // Each pass re-renders the whole bone hierarchy under the same matrix, so the four
                // layers overlap exactly and differ only in colour, alpha, and light.
                AzureHelper.renderRecursively(
                        matrixStack.method_51448(),
                        armor,
                        bone,
                        renderLayer,
                        vertexConsumerProvider,
                        buffer,
                        true,
                        currentTick,
                        packedLight,
                        class_4608.field_21444,
                        r, g, b, alpha
                );
            }
        } catch (Exception e) {
            // A failure is logged as a warning with its message and ends the remaining layers for
            // this frame; the caller's stack is closed by its own finally.
            Thematic.LOGGER.warn("Error rendering heat vision bloom effect: {}", e.getMessage());
        } finally {
            // Reset the blend mode
            RenderSystem.disableBlend();
        }
    }
}
