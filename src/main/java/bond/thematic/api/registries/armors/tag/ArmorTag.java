/*
 * Defines ArmorTag, an immutable record of ability, stat-cap, fighting-type-name and attribute
 * lists, with a codec that reads and writes it. ArmorTagRegistry makes these either from fixed
 * presets or from a registered armor.
 */
package bond.thematic.api.registries.armors.tag;

import bond.thematic.api.ability.AbilityCodec;
import bond.thematic.api.registries.armors.armor.AttributeCodec;
import bond.thematic.api.registries.armors.stat.Stat;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The {@link ArmorTag} is a condensed representation of the {@link bond.thematic.api.registries.armors.armor.ThematicArmor}
 */
public record ArmorTag(@NotNull List<AbilityCodec> abilities, @NotNull List<Stat.StatCaps> stats, @NotNull List<String> fighting_types, @NotNull List<AttributeCodec> attributes) {
	public static final Codec<ArmorTag> CODEC = RecordCodecBuilder.create((instance) -> {
		// Each of the four keys is optional and decodes to an empty list when absent; the fighting
		// types are stored under the key "fighting_type", not under the component name
		// fighting_types.
		return instance.group(Codec.list(AbilityCodec.CODEC).optionalFieldOf("abilities", Collections.emptyList()).forGetter(ArmorTag::abilities),
				Codec.list(Stat.StatCaps.CODEC).optionalFieldOf("stats", Collections.emptyList()).forGetter(ArmorTag::stats),
				Codec.list(Codec.STRING).optionalFieldOf("fighting_type", Collections.emptyList()).forGetter(ArmorTag::fighting_types),
				Codec.list(AttributeCodec.CODEC).optionalFieldOf("attributes", Collections.emptyList()).forGetter(ArmorTag::attributes))
				.apply(instance, ArmorTag::new);
	});
}
