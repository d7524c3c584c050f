// Stand-in for Minecraft's WindowEventHandler (class_3678).
package net.minecraft;

public interface class_3678 {
}
