package bond.thematic.api.network.packet;

import java.util.UUID;

import org.jetbrains.annotations.Nullable;

/**
 * Plays (or, with stop set, ends) a player animation on the animation layer of the given
 * priority. firstPersonAnimation, when present, replaces animation for the player's own
 * first-person view.
 */
public record S2CAnimPacket(UUID player, String animation, @Nullable String firstPersonAnimation, int priority, boolean stop) { }
