package bond.thematic.api.network.packet;

import java.util.List;

/**
 * Opens the starter-suit choice on the client, offering these suit ids.
 */
public record S2CChooseStarter(List<String> starters) { }
