// Stand-in for Minecraft's BuiltinModelItemRenderer (class_756): draws nothing.
package net.minecraft;

public class class_756 {
    protected final class_824 blockEntityRenderDispatcher;
    protected final class_5599 entityModelLoader;

    public class_756(class_824 dispatcher, class_5599 modelLoader) {
        this.blockEntityRenderDispatcher = dispatcher;
        this.entityModelLoader = modelLoader;
    }

    public void method_3166(class_1799 stack, class_811 mode, class_4587 matrices, class_4597 vertexConsumers, int i1, int i2) { }
}
