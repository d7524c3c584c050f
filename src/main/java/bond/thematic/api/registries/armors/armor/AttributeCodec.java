package bond.thematic.api.registries.armors.armor;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2960;

/**
 * An attribute or scale a suit sets on its wearer, e.g. {"id": "pehkui:jump_height", "value": 1.7}.
 */
public record AttributeCodec(class_2960 id, float value) {
    /**
     * Both fields are required. A missing "id" or "value", or an id that is not a valid resource
     * location, fails the entry.
     */
    public static final Codec<AttributeCodec> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_2960.field_25139.fieldOf("id").forGetter(AttributeCodec::id),
            Codec.FLOAT.fieldOf("value").forGetter(AttributeCodec::value)
    ).apply(instance, AttributeCodec::new));
}
