package bond.thematic.api.network.packet;

import java.util.Map;

import net.minecraft.class_2960;

/**
 * The modified stat values of the player's worn suit, by stat identifier.
 */
public record S2CUpdateStats(Map<class_2960, Integer> stats) { }
