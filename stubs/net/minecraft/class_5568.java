// Stand-in for Minecraft's EntityLike (class_5568).
package net.minecraft;

import java.util.UUID;

/**
 * Defaults return zero or null, while Minecraft's methods are abstract.
 */
public interface class_5568 {
    default int method_5628() { return 0; }
    default UUID method_5667() { return null; }
    default class_238 method_5829() { return null; }
    default class_2338 method_24515() { return null; }
}
