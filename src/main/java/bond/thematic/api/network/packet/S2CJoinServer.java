package bond.thematic.api.network.packet;

/**
 * Sent on join: the mod version the server runs, which the client compares with its own.
 */
public record S2CJoinServer(String modVersion) { }
