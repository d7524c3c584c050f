package bond.thematic.api.network.packet;

import java.util.Collection;

import net.minecraft.class_2338;

/**
 * A power dampener's settings for its screen: position, whether to open the screen, range and the
 * blocked ability ids.
 */
public record S2CSyncDampenerDataPacket(class_2338 pos, boolean open, double range, Collection<String> blockedAbilities) { }
