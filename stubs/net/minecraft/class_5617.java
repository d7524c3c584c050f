// Stand-in for Minecraft's EntityRendererFactory (class_5617).
package net.minecraft;

public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5617.class_5618 ctx);

    public static class class_5618 {
        public class_918 method_32168() { return null; }
    }
}
