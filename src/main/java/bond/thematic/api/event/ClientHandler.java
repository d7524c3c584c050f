/*
 * Registers client-side handlers for HUD rendering, client ticks, status effect changes and shader
 * rendering. The shared counter armorAge drives a brief player preview on the HUD and is reset
 * either by an equipment-change event or by a per-tick chest-stack comparison. Animatable effects
 * add and remove animation layers keyed by priority, and flash and blur effects drive overlays and
 * a shader. A final tick handler advances and prunes sprites.
 */
package bond.thematic.api.event;

import bond.thematic.api.callbacks.RenderInGameHudCallback;
import bond.thematic.api.callbacks.StatusEffectAppliedCallback;
import bond.thematic.api.callbacks.StatusEffectRemovedCallback;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.effect.AnimatableStatusEffect;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.rendering.ShaderManager;
import bond.thematic.api.util.ThematicHelperClient;
import bond.thematic.mod.Constants;
import bond.thematic.mod.entity.sprite.SpriteEntity;
import bond.thematic.mod.entity.sprite.SpriteManager;

import com.funalex.themAnim.api.layered.AnimationStack;
import com.funalex.themAnim.api.layered.KeyframeAnimationPlayer;
import com.funalex.themAnim.core.data.KeyframeAnimation;
import com.funalex.themAnim.minecraftApi.PlayerAnimationAccess;
import com.funalex.themAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.Iterator;

import ladysnake.satin.api.event.ShaderEffectRenderCallback;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.class_1291;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_490;
import net.minecraft.class_746;

public class ClientHandler {

    /**
     * Counts HUD render calls since the last reset. The preview draws while the count is below
     * 300, so at 60 frames per second it shows for about five seconds.
     */
    private static int armorAge = 0;

    /**
     * Copy of the client player's chest stack from the previous client tick.
     */
    private static class_1799 lastChestStack = class_1799.field_8037;

    public static void register() {
        RenderInGameHudCallback.EVENT.register((context, armor, armorStack, player, matrices, tickDelta, scaledWidth, scaledHeight, itemRenderer, textRenderer) -> {
            // Draws the player 30 pixels in from the right edge and 30 down, then advances the
            // counter once per render call rather than once per tick.
            if (armorAge < 300) {
                class_490.method_2486(context, scaledWidth - 30, 30, 10, 0, 0, player);
                armorAge++;
            }
        });
        // Only slot field_6174, the chest, matters here: a new ThematicArmor stack that differs
        // from the previous one resets the counter.
        ServerEntityEvents.EQUIPMENT_CHANGE.register((livingEntity, equipmentSlot, previousStack, currentStack) -> {
            if (equipmentSlot != class_1304.field_6174) {
                return;
            }
            if (currentStack.method_7909() instanceof ThematicArmor && !(class_1799.method_7984(currentStack, previousStack))) {
                // The reset is handed to the client thread through execute because this event
                // fires during the server's entity tick.
                class_310.method_1551().execute(() -> armorAge = 0);
            }
        });
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Client-side check of the same slot, so the preview also resets on remote servers.
            if (client.field_1724 == null) {
                return;
            }
            class_1799 chestStack = client.field_1724.method_6118(class_1304.field_6174);
            // Compares against the previous tick's snapshot, so equipping a different
            // ThematicArmor stack restarts the preview even when no server event reaches this
            // code.
            if (chestStack.method_7909() instanceof ThematicArmor && !(class_1799.method_7984(chestStack, lastChestStack))) {
                armorAge = 0;
            }
            // Stored as a copy so that later in-place changes to the equipped stack cannot alter
            // the snapshot and hide a difference.
            lastChestStack = chestStack.method_7972();
        });

        StatusEffectAppliedCallback.APPLIED_AFTER.register((livingEntity, instance, source) -> {
            if (livingEntity instanceof class_746 playerEntity) {
                class_1291 effect = instance.method_5579();
                if (effect instanceof AnimatableStatusEffect animatableStatusEffect) {
                    // A layer is added only when the effect names an animation and the registry
                    // resolves it; otherwise nothing happens.
                    if (animatableStatusEffect.animation() != null) {
                        KeyframeAnimation keyframeAnimation = PlayerAnimationRegistry.getAnimation(animatableStatusEffect.animation());
                        if (keyframeAnimation != null) {
                            KeyframeAnimationPlayer player = new KeyframeAnimationPlayer(keyframeAnimation);
                            PlayerAnimationAccess.getPlayerAnimLayer(playerEntity).addAnimLayer(animatableStatusEffect.priority(), player);
                        }
                    }
                }
            }
            return false;
        });

        StatusEffectRemovedCallback.REMOVED_AFTER.register((livingEntity, statusEffect) -> {
            if (livingEntity instanceof class_746 playerEntity) {
                if (statusEffect instanceof AnimatableStatusEffect animatableStatusEffect) {
                    // Removes whatever layer sits at the effect's priority, the same key used when
                    // it was added. Unlike the add path, the registry lookup is not repeated.
                    if (animatableStatusEffect.animation() != null) {
                        AnimationStack animationStack = PlayerAnimationAccess.getPlayerAnimLayer(playerEntity);
                        animationStack.removeLayer(animatableStatusEffect.priority());
                    }
                }
            }
        });

        ShaderEffectRenderCallback.EVENT.register(tickDelta -> {
            if (class_310.method_1551().field_1724 != null) {
                if (class_310.method_1551().field_1724.method_6059(ThematicStatusEffects.BLUR) || class_310.method_1551().field_1724.method_6059(ThematicStatusEffects.FLASHED))
                    ShaderManager.blurShader.render(tickDelta);
            }
        });

        RenderInGameHudCallback.EVENT.register((context, armor, armorStack, player, matrices, tickDelta, scaledWidth, scaledHeight, itemRenderer, textRenderer) -> {
            if (class_310.method_1551().field_1724.method_6059(ThematicStatusEffects.FLASHED)) {
                // Overlay strength comes from the effect's duration value. For FLASHED, 50 becomes
                // 50 / 20 / 2.5 = 1.0, while the coloured flashes divide by 5, so 100 gives 1.0.
                // The checks are separate ifs, so several overlays can be drawn in one frame.
                ThematicHelperClient.renderOverlay(context, Constants.getFlashTexture(), scaledWidth, scaledHeight,player.method_6112(ThematicStatusEffects.FLASHED).method_5584() / 20f / 2.5f);
            } if (class_310.method_1551().field_1724.method_6059(ThematicStatusEffects.GREEN_FLASHED)) {
                ThematicHelperClient.renderOverlay(context, Constants.getGreenFlashTexture(), scaledWidth, scaledHeight,player.method_6112(ThematicStatusEffects.GREEN_FLASHED).method_5584() / 20f / 5f);
            } if (class_310.method_1551().field_1724.method_6059(ThematicStatusEffects.YELLOW_FLASHED)) {
                ThematicHelperClient.renderOverlay(context, Constants.getYelloFlashTexture(), scaledWidth, scaledHeight,player.method_6112(ThematicStatusEffects.YELLOW_FLASHED).method_5584() / 20f / 5f);
            } if (class_310.method_1551().field_1724.method_6059(ThematicStatusEffects.RED_FLASHED)) {
                ThematicHelperClient.renderOverlay(context, Constants.getRedFlashTexture(), scaledWidth, scaledHeight,player.method_6112(ThematicStatusEffects.RED_FLASHED).method_5584() / 20f / 5f);
            }
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Holding the list's monitor for the whole pass stops code that synchronizes on the
            // same list from changing it mid-iteration. Null or markForRemoval entries are dropped
            // through the iterator instead of being ticked.
            synchronized (SpriteManager.getEntities()) {
                Iterator<SpriteEntity> iterator = SpriteManager.getEntities().iterator();
                while (iterator.hasNext()) {
                    SpriteEntity sprite = iterator.next();
                    if (sprite != null && !sprite.markForRemoval) {
                        sprite.tick();
                    } else {
                        iterator.remove();
                    }
                }
            }
        });
    }

}
