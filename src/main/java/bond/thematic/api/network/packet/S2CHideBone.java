package bond.thematic.api.network.packet;

import java.util.UUID;

/**
 * Suit model bones to hide and to reveal on the given player; empty arrays restore the model.
 */
public record S2CHideBone(UUID player, String[] hiddenBones, String[] visibleBones) { }
