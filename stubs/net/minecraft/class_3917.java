// Stand-in for Minecraft's ScreenHandlerType (class_3917): creates the screen handler of one kind of screen.
package net.minecraft;

public class class_3917<T extends class_1703> {
    public static final class_3917<class_1707> field_17326 = class_2378.method_10230(class_7923.field_41187, new class_2960("generic_9x3"),
            new class_3917<>((syncId, playerInventory) -> class_1707.method_19245(syncId, playerInventory, new class_1277(27))));
    public static final class_3917<class_1707> field_18664 = generic(1);
    public static final class_3917<class_1707> field_18665 = generic(2);
    public static final class_3917<class_1707> field_18666 = generic(4);
    public static final class_3917<class_1707> field_18667 = generic(5);
    public static final class_3917<class_1707> field_17327 = generic(6);

    private final class_3917.class_3918<T> factory;

    // The feature-flag argument of the game's constructor is not modelled.
    public class_3917(class_3917.class_3918<T> factory) { this.factory = factory; }

    private static class_3917<class_1707> generic(int rows) {
        class_3917<class_1707>[] type = new class_3917[1];
        type[0] = new class_3917<>((syncId, playerInventory) -> new class_1707(type[0], syncId, playerInventory, new class_1277(9 * rows), rows));
        return class_2378.method_10230(class_7923.field_41187, new class_2960("generic_9x" + rows), type[0]);
    }

    public T method_17390(int syncId, class_1661 playerInventory) { return factory.method_17362(syncId, playerInventory); }

    @FunctionalInterface
    public interface class_3918<T extends class_1703> {
        T method_17362(int syncId, class_1661 playerInventory);
    }
}
