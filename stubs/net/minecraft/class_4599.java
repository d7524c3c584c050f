// Stand-in for Minecraft's BufferBuilderStorage (class_4599): the client's vertex consumer providers.
package net.minecraft;

public class class_4599 {
    private final class_4597.class_4598 entityVertexConsumers = new class_4597.class_4598();
    private final class_4597.class_4598 effectVertexConsumers = new class_4597.class_4598();

    public class_4597.class_4598 method_23000() { return entityVertexConsumers; }
    public class_4597.class_4598 method_23001() { return effectVertexConsumers; }
}
