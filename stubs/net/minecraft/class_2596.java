// Stand-in for Minecraft's Packet (class_2596).
package net.minecraft;

/**
 * No write or apply methods, unlike Minecraft's.
 */
public interface class_2596<T> {
}
