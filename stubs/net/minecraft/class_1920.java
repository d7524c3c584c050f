// Stand-in for Minecraft's BlockRenderView (class_1920): sky and light queries; the world implements it.
package net.minecraft;

public interface class_1920 extends class_1922 {
    /**
     * Fixed here: no sky is visible and light is always 0, unlike Minecraft's lighting.
     */
    default boolean method_8311(class_2338 pos) { return false; }
    default int method_8314(class_1944 lightType, class_2338 pos) { return 0; }
}
