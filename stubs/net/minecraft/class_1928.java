// Stand-in for Minecraft's GameRules (class_1928).
package net.minecraft;

public class class_1928 {
    public boolean method_8355(class_1928.class_4313<class_1928.class_4310> key) { return false; }
    public <T extends class_1928.class_4315<T>> T method_20746(class_1928.class_4313<T> key) { return null; }

    public static final class class_4313<T extends class_1928.class_4315<T>> {
    }

    public static abstract class class_4315<T extends class_1928.class_4315<T>> {
    }

    public static class class_4310 extends class_1928.class_4315<class_1928.class_4310> {
    }

    public static class class_4312 extends class_1928.class_4315<class_1928.class_4312> {
    }

    public enum class_5198 {
        field_24094,
        field_24095,
        field_24098;
    }

    public static final class class_4314<T extends class_1928.class_4315<T>> {
    }
}
