// Stand-in for Minecraft's ClientPlayPacketListener (class_2602).
package net.minecraft;

/**
 * Declares no handler methods, unlike Minecraft's.
 */
public interface class_2602 {
}
