// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244).
package net.minecraft;

public class class_3244 implements class_5629 {
    public class_3222 field_14140;
}
