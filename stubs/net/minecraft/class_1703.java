// Stand-in for Minecraft's ScreenHandler (class_1703).
package net.minecraft;

public abstract class class_1703 {
    public static int method_7608(class_2586 blockEntity) { return 0; }
}
