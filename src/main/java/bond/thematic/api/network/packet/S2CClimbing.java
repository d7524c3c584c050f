/*
 * Names the player the client should hold against a wall.
 */
package bond.thematic.api.network.packet;

import java.util.UUID;

public record S2CClimbing(UUID playerUuid) { }
