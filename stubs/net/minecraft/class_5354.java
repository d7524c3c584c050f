// Stand-in for Minecraft's Angerable (class_5354): anger time and the uuid of what the mob is angry at.
package net.minecraft;

import java.util.UUID;

public interface class_5354 {
    /**
     * Vanilla leaves these abstract; here they store nothing.
     */
    default void method_29513(UUID uuid) { }
    default void method_29514(int i) { }
    default int method_29507() { return 0; }
    default UUID method_29508() { return null; }
}
