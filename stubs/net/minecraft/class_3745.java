// Stand-in for Minecraft's CrossbowUser (class_3745).
package net.minecraft;

public interface class_3745 {
}
