// Stand-in for the player animation library's PlayerAnimationRegistry: animations by id, read from
// assets/<namespace>/player_animation/<path>.json on the class path the first time they are asked for.
package com.funalex.themAnim.minecraftApi;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import com.funalex.themAnim.core.data.KeyframeAnimation;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.class_2960;

public final class PlayerAnimationRegistry {
    private static final Map<class_2960, Optional<KeyframeAnimation>> ANIMATIONS = new HashMap<>();

    public static synchronized KeyframeAnimation getAnimation(class_2960 id) {
        // A missing or unparsable file is cached as empty, so it gives null on every later call
        // too; the library's registry instead fills its map from resource packs on each resource
        // reload.
        return ANIMATIONS.computeIfAbsent(id, PlayerAnimationRegistry::load).orElse(null);
    }

    // Emotecraft-style file: {"name": ..., "emote": {"endTick": ..., "isLoop": ...}}.
    private static Optional<KeyframeAnimation> load(class_2960 id) {
        String path = "assets/" + id.method_12836() + "/player_animation/" + id.method_12832() + ".json";
        try (InputStream in = PlayerAnimationRegistry.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null)
                return Optional.empty();
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                JsonObject emote = json.has("emote") ? json.getAsJsonObject("emote") : new JsonObject();
                String name = json.has("name") ? json.get("name").getAsString() : id.method_12832();
                int endTick = emote.has("endTick") ? emote.get("endTick").getAsInt() : 0;
                boolean loop = emote.has("isLoop") && emote.get("isLoop").getAsBoolean();
                return Optional.of(new KeyframeAnimation(name, endTick, loop));
            }
        } catch (Exception e) {
            return Optional.empty();
        }
    }
}
