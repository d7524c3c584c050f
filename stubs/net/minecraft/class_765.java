// Stand-in for Minecraft's LightmapTextureManager (class_765).
package net.minecraft;

public class class_765 {
    public static int method_23687(int i1, int i2) { return 0; }
}
