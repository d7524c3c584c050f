/*
 * Keeps a static map from string id to ArmorTag, which init fills with four presets, and answers
 * lookups from it. When an id has no preset, get builds a fresh tag from the armor registered
 * under that id, turning its abilities, stats, fighting types and attributes into list form. It
 * returns null if no such armor exists.
 */
package bond.thematic.api.registries.armors.tag;

import bond.thematic.api.ability.AbilityCodec;
import bond.thematic.api.ability.AbilityOptions;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.AttributeCodec;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.mod.Thematic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;

public class ArmorTagRegistry {
	private static final Map<String, ArmorTag> TAGS = new HashMap<>();
	
	public static void init() {
		register("tank_i", new ArmorTag(Collections.emptyList(), List.of(new Stat.StatCaps("thematic:base_generic_attack", 30, 50), new Stat.StatCaps("thematic:base_defense", 70, 85), new Stat.StatCaps("thematic:base_generic_speed", 0, 1)), List.of("BRAWLER"), Collections.emptyList()));
		register("tank_ii", new ArmorTag(Collections.emptyList(), List.of(new Stat.StatCaps("thematic:base_generic_attack", 30, 50), new Stat.StatCaps("thematic:base_defense", 85, 100), new Stat.StatCaps("thematic:base_generic_speed", 0, 1)), List.of("BRAWLER"), Collections.emptyList()));
		register("tank_iii", new ArmorTag(Collections.emptyList(), List.of(new Stat.StatCaps("thematic:base_generic_attack", 30, 50), new Stat.StatCaps("thematic:base_defense", 100, 115), new Stat.StatCaps("thematic:base_generic_speed", 0, 1)), List.of("BRAWLER"), Collections.emptyList()));
		// Unlike the tank tiers, this preset carries abilities and attributes but no stat caps or
		// fighting types.
		register("spidey", new ArmorTag(List.of(new AbilityCodec("acrobatics", "key.thematic.passive", new AbilityOptions(Map.of("level", "3")), null), new AbilityCodec("web_swing", "key.thematic.utility", null, null)), Collections.emptyList(), Collections.emptyList(), List.of(new AttributeCodec(new class_2960("pehkui:jump_height"), 1.7F), new AttributeCodec(new class_2960("pehkui:falling"), -1F))));
	}
	
	/**
	 * The first registration of an id wins: a later call with the same id only logs a warning and
	 * leaves the stored tag unchanged.
	 */
	public static void register(String id, ArmorTag tag) {
		if (TAGS.containsKey(id)) {
			Thematic.LOGGER.warn("Duplicate armor tag registered: {}", id);
			return;
		}
		
		TAGS.put(id, tag);
	}
	
	public static ArmorTag get(String id) {
		// Prioritize pre-established armor tags
		if (TAGS.containsKey(id))
			return TAGS.get(id);
		
		// Reached only when no preset matches, so a preset shadows an armor that has the same id.
		ThematicArmor armor = ArmorRegistry.getArmor(id);
		if (armor == null) {
			return null;
		}
		
		List<AbilityCodec> abilities = new ArrayList<>();
		List<Stat.StatCaps> stats = new ArrayList<>();
		List<String> fightingTypes = new ArrayList<>();
		
		for (ThematicAbility ability : armor.getAbilities()) {
			abilities.add(new AbilityCodec(ability.getId(), ability.getKeybind(), ability.options(), ability.assets()));
		}
		
		armor.getStats().forEach((key, value) -> {
			// Without a max entry, the cap defaults to the truncated base plus 20: a base of 6.5
			// gives min 6 and max 26.
			int max = armor.getMaxStats().getOrDefault(key, value.intValue() + 20);
			stats.add(new Stat.StatCaps(key.identifier().toString(), value.intValue(), max));
		});
		
		for (ThematicArmor.FIGHTING_TYPE type : armor.fightingTypes) {
			fightingTypes.add(type.name());
		}
		
		// Copied into a new list so the tag does not share the armor's own attribute list.
		List<AttributeCodec> attributes = new ArrayList<>(armor.getAttributes());
		
		return new ArmorTag(abilities, stats, fightingTypes, attributes);
	}
}
