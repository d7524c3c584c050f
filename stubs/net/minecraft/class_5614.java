// Stand-in for Minecraft's BlockEntityRendererFactory (class_5614): builds a block entity renderer from a context.
package net.minecraft;

public interface class_5614<T extends class_2586> {
    class_827<T> create(class_5614.class_5615 ctx);

    public static class class_5615 {
        public class_5599 method_32142() { return class_310.method_1551().method_31974(); }
        public class_630 method_32140(class_5601 layer) { return method_32142().method_32072(layer); }
        public class_918 method_43335() { return class_310.method_1551().method_1480(); }
    }
}
