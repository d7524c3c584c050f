package bond.thematic.api.network.packet;

import java.util.List;

/**
 * Ability key edge: pressed is false only for the release of a HOLD key; abilities are the ids
 * bound to the key.
 */
public record C2SAbility(boolean pressed, List<String> abilities) { }
