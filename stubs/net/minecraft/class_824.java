// Stand-in for Minecraft's BlockEntityRenderDispatcher (class_824).
package net.minecraft;

public class class_824 {
}
