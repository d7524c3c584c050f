/*
 * One attribute id and its new value for one player.
 */
package bond.thematic.api.network.packet;

import java.util.UUID;

import net.minecraft.class_2960;

public record S2CPlayerAttribute(UUID player, class_2960 attribute, double value) { }
