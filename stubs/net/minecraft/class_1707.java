// Stand-in for Minecraft's GenericContainerScreenHandler (class_1707).
package net.minecraft;

public class class_1707 extends class_1703 {
    public class_1707(class_3917<?> screenHandlerType, int i1, class_1661 inventory1, class_1263 inventory2, int i2) { }

    public static class_1707 method_19245(int i, class_1661 inventory1, class_1263 inventory2) { return null; }
}
