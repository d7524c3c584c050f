// Stand-in for Minecraft's VertexConsumerProvider (class_4597): hands out vertex consumers per render layer.
package net.minecraft;

public interface class_4597 {
    class_4588 getBuffer(class_1921 renderLayer);

    // Every layer gets the same consumer that draws nothing.
    public static class class_4598 implements class_4597 {
        private static final class_4588 NO_OP = new class_4588() { };

        public class_4588 getBuffer(class_1921 renderLayer) { return NO_OP; }
        public void method_22993() { }
    }
}
