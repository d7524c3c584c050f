// Stand-in for Minecraft's FluidState (class_3610).
package net.minecraft;

public final class class_3610 extends class_2688<class_3611, class_3610> {
    public boolean method_15769() { return false; }
    public class_3611 method_15772() { return null; }
    public boolean method_39360(class_3611 fluid) { return false; }
}
