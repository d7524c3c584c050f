/*
 * Decodes and stores the optional resource ids of an ability's client assets. Every field absent
 * from the JSON becomes null, and encoding leaves null fields out. Only texture and model have
 * setters; the other fields are set only by decoding. convertedSound resolves the sound id against
 * the sound registry at call time.
 */
package bond.thematic.api.ability;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * Client-facing resources of an ability entry ("assets" in armor JSON): texture, model, client and
 * server animation, and sound, all as resource ids. Any of them may be null.
 */
public class AbilityAssets {
    /**
     * Each getter wraps its field in Optional.ofNullable, so a null field is left out on encode
     * rather than written as null.
     */
    public static final Codec<AbilityAssets> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.optionalFieldOf("texture").forGetter(assets -> Optional.ofNullable(assets.texture)),
            Codec.STRING.optionalFieldOf("model").forGetter(assets -> Optional.ofNullable(assets.model)),
            Codec.STRING.optionalFieldOf("anim").forGetter(assets -> Optional.ofNullable(assets.anim)),
            Codec.STRING.optionalFieldOf("server_anim").forGetter(assets -> Optional.ofNullable(assets.serverAnim)),
            Codec.STRING.optionalFieldOf("sound").forGetter(assets -> Optional.ofNullable(assets.sound))
    ).apply(instance, (texture, model, anim, serverAnim, sound) -> {
        // The constructor takes no arguments, so the decoded values are assigned to the fields one
        // by one.
        AbilityAssets assets = new AbilityAssets();
        assets.texture = texture.orElse(null);
        assets.model = model.orElse(null);
        assets.anim = anim.orElse(null);
        assets.serverAnim = serverAnim.orElse(null);
        assets.sound = sound.orElse(null);
        return assets;
    }));

    @Nullable private String texture;
    @Nullable private String model;
    @Nullable private String anim;
    @Nullable private String serverAnim;
    @Nullable private String sound;

    public AbilityAssets() {
    }

    public @Nullable String texture() {
        return texture;
    }

    public void setTexture(@Nullable String texture) {
        this.texture = texture;
    }

    public @Nullable String model() {
        return model;
    }

    public void setModel(@Nullable String model) {
        this.model = model;
    }

    public @Nullable String anim() {
        return anim;
    }

    public @Nullable String serverAnim() {
        return serverAnim;
    }

    public @Nullable String sound() {
        return sound;
    }

    /**
     * The registered sound event for the sound id, or null when unset, malformed or unknown.
     */
    public @Nullable class_3414 convertedSound() {
        // A null or blank id returns null before any parsing.
        if (sound == null || sound.isBlank()) return null;
        // A malformed id gives null here, which the next line turns into a null result.
        class_2960 id = class_2960.method_12829(sound);
        // The registry is checked for the id before the lookup, so an unregistered sound returns
        // null.
        if (id == null || !class_7923.field_41172.method_10250(id)) return null;
        return class_7923.field_41172.method_10223(id);
    }
}
