/*
 * Asks the client to reload; the stack narrows which held gun counts.
 */
package bond.thematic.api.network.packet;

import net.minecraft.class_1799;

public record S2CRequestReload(class_1799 stack) { }
