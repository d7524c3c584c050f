// Stand-in for Minecraft's RenderSystem: drawing state calls, which do nothing here.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.class_2960;
import net.minecraft.class_5944;

public final class RenderSystem {
    private RenderSystem() { }

    /**
     * Minecraft asserts the render thread here; this stub makes no check.
     */
    public static void enableBlend() { }
    public static void disableBlend() { }
    public static void defaultBlendFunc() { }
    public static void enableDepthTest() { }
    public static void disableDepthTest() { }
    public static void depthMask(boolean mask) { }
    public static void setShader(Supplier<class_5944> shader) { }
    public static void setShaderTexture(int slot, class_2960 texture) { }
}
