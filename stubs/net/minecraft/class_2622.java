// Stand-in for Minecraft's BlockEntityUpdateS2CPacket (class_2622).
package net.minecraft;

import java.util.function.Function;

public class class_2622 implements class_2596<class_2602> {
    public static class_2622 method_38585(class_2586 blockEntity) { return null; }
    public static class_2622 method_39026(class_2586 blockEntity, Function<class_2586, class_2487> function) { return null; }
}
