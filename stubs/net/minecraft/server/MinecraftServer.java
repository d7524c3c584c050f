// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import net.minecraft.class_3218;
import net.minecraft.class_3324;

public abstract class MinecraftServer {
    public class_3324 method_3760() { return null; }
    public class_3218 method_30002() { return null; }
}
