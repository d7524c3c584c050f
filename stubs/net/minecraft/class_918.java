// Stand-in for Minecraft's ItemRenderer (class_918): draws nothing.
package net.minecraft;

public class class_918 {
    public void method_23178(class_1799 stack, class_811 mode, int i1, int i2, class_4587 matrices, class_4597 vertexConsumers, class_1937 world, int i3) { }
}
