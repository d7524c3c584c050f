// Stand-in for Minecraft's AbstractFireballEntity (class_3855): a gravity-less projectile carrying an item stack.
package net.minecraft;

public abstract class class_3855 extends class_1676 implements class_3856 {
    private class_1799 item = class_1799.field_8037;

    public class_3855(class_1299<? extends class_3855> type, class_1937 world) { super(type, world); }

    public void method_16936(class_1799 stack) { this.item = stack.method_7972(); }

    @Override
    public class_1799 method_7495() { return item; }

    @Override
    float flightGravity() { return 0.0F; }
    @Override
    float flightDrag() { return 0.95F; }
}
