// Stand-in for Minecraft's FlowableFluid (class_3609): a fluid whose still state may be falling.
package net.minecraft;

public abstract class class_3609 extends class_3611 {
    static final class_2746 FALLING = class_2746.method_11825("falling");

    @Override
    protected void appendProperties(class_2689.class_2690<class_3611, class_3610> builder) { builder.method_11667(FALLING); }

    public class_3610 method_15729(boolean falling) { return method_15785().method_11657(FALLING, falling); }
}
