package bond.thematic.api.ability;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import org.jetbrains.annotations.Nullable;

/**
 * One ability entry of an armor or tag JSON: {"id": "web_swing", "key": "key.thematic.utility",
 * "options": {"fields": {...}}, "assets": {...}}. Key, options and assets may be absent (null).
 */
public record AbilityCodec(String id, @Nullable String keybind, @Nullable AbilityOptions options, @Nullable AbilityAssets assets) {
    /**
     * Only "id" is required, and an entry without it fails to decode. The JSON field "key" fills
     * keybind. Absent key, options or assets decode to null and encode back as absent.
     */
    public static final Codec<AbilityCodec> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("id").forGetter(AbilityCodec::id),
            Codec.STRING.optionalFieldOf("key").forGetter(ability -> Optional.ofNullable(ability.keybind)),
            AbilityOptions.CODEC.optionalFieldOf("options").forGetter(ability -> Optional.ofNullable(ability.options)),
            AbilityAssets.CODEC.optionalFieldOf("assets").forGetter(ability -> Optional.ofNullable(ability.assets))
    ).apply(instance, (id, keybind, options, assets) -> new AbilityCodec(id, keybind.orElse(null), options.orElse(null), assets.orElse(null))));
}
