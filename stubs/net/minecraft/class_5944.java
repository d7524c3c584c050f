// Stand-in for Minecraft's ShaderProgram (class_5944).
package net.minecraft;

public class class_5944 {
}
