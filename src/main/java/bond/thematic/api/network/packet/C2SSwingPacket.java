/*
 * Carries the hand a client swung, for the server's swing handler.
 */
package bond.thematic.api.network.packet;

import net.minecraft.class_1268;

public record C2SSwingPacket(class_1268 hand) { }
