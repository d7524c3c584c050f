// Stand-in for Minecraft's EntityRendererFactory (class_5617): builds an entity renderer from a context.
package net.minecraft;

public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5617.class_5618 ctx);

    // The context takes the client's shared dispatcher, item renderer and model loader.
    public static class class_5618 {
        /**
         * A new dispatcher per context, not the client's shared one.
         */
        private final class_898 renderDispatcher = new class_898();

        public class_898 method_32166() { return renderDispatcher; }
        public class_918 method_32168() { return class_310.method_1551().method_1480(); }
        public class_5599 method_32170() { return class_310.method_1551().method_31974(); }
        public class_630 method_32167(class_5601 layer) { return method_32170().method_32072(layer); }
    }
}
