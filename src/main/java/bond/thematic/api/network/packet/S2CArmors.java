/*
 * Packet record whose whole payload is a single class_2540 buffer.
 */
package bond.thematic.api.network.packet;

import net.minecraft.class_2540;

public record S2CArmors(class_2540 buf) {
}
