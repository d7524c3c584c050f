/*
 * Registers a client key binding in the thematic category and hooks an end-of-tick listener to it.
 * For each queued press while a player exists, the listener either flips
 * FastBaseThematicRenderLayer.ENABLE_OPTIMIZATION or toggles RenderProfiler, then reports the
 * result as a short message. The constructor registers the listener itself, so each instance adds
 * one more tick handler.
 */
package bond.thematic.api.registries.keybind;

import bond.thematic.api.registries.armors.armor.client.layer.FastBaseThematicRenderLayer;
import bond.thematic.api.util.RenderProfiler;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_746;

public class ProfilerKeybind {
    private final class_304 keyBinding;
    private final String translationKey;

    public ProfilerKeybind(String translationKey, int keyCode) {
        this.translationKey = translationKey;
        this.keyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
                translationKey,
                class_3675.class_307.field_1668,
                keyCode,
                "category.thematic"
        ));

        // Runs after keyBinding is assigned, since the listener reads that field on every tick.
        registerEvent();
    }

    public void registerEvent() {
        // Sneak + press toggles render optimization, a plain press toggles the RenderProfiler
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            class_746 clientPlayerEntity = client.field_1724;
            // With no player loaded the loop is skipped, so presses stay queued in the binding
            // until a player exists.
            if (clientPlayerEntity == null) return;

            // method_1436 consumes one queued press per call, so several presses in one tick each
            // toggle once; two sneaking presses leave the flag where it started.
            while (keyBinding.method_1436()) {
                if (clientPlayerEntity.method_5715()) {
                    FastBaseThematicRenderLayer.ENABLE_OPTIMIZATION = !FastBaseThematicRenderLayer.ENABLE_OPTIMIZATION;
                    // The message color follows the new flag value, and the trailing true shows it
                    // above the hotbar rather than in chat.
                    clientPlayerEntity.method_7353(
                            class_2561.method_43470("Render Optimization: " + FastBaseThematicRenderLayer.ENABLE_OPTIMIZATION)
                                    .method_27692(FastBaseThematicRenderLayer.ENABLE_OPTIMIZATION ? class_124.field_1060 : class_124.field_1061), true
                    );
                    // Skipping the rest of the body means a sneaking press never toggles both the
                    // optimization flag and the profiler.
                    continue;
                }
                RenderProfiler.toggle();
                clientPlayerEntity.method_7353(
                        class_2561.method_43470("Render Profiler toggled. Check logs.").method_27692(class_124.field_1054),
                        true
                );
            }
        });
    }

    public String getTranslationKey() {
        return translationKey;
    }

    public class_304 getKeyBinding() {
        return keyBinding;
    }
}
