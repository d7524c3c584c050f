// Stand-in for Minecraft's Angerable (class_5354).
package net.minecraft;

import java.util.UUID;

public interface class_5354 {
    default void method_29513(UUID uuid) { }
    default void method_29514(int i) { }
}
