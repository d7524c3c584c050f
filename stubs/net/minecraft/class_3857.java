// Stand-in for Minecraft's ThrownItemEntity (class_3857).
package net.minecraft;

public abstract class class_3857 extends class_1676 implements class_3856 {
    public void method_16940(class_1799 stack) { }
}
