// Stand-in for Minecraft's FluidState (class_3610).
package net.minecraft;

public final class class_3610 extends class_2688<class_3611, class_3610> {
    public class_3610(class_3611 fluid, class_2689<class_3611, ?> manager, int index, Comparable<?>[] values) {
        super(fluid, manager, index, values);
    }

    public boolean method_15769() { return owner.isEmpty(); }
    public class_3611 method_15772() { return owner; }
    public boolean method_39360(class_3611 fluid) { return owner == fluid; }
}
