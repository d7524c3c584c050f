// Stand-in for Minecraft's VillagerType (class_3854).
package net.minecraft;

public final class class_3854 {
}
