// Stand-in for Minecraft's VertexConsumerProvider (class_4597).
package net.minecraft;

public interface class_4597 {
    class_4588 getBuffer(class_1921 renderLayer);

    public static class class_4598 implements class_4597 {
        public class_4588 getBuffer(class_1921 renderLayer) { return null; }
    }
}
