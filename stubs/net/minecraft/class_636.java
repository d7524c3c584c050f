// Stand-in for Minecraft's ClientPlayerInteractionManager (class_636): the client's interaction manager, held by MinecraftClient.
package net.minecraft;

public class class_636 {
}
