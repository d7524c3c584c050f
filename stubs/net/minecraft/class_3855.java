// Stand-in for Minecraft's AbstractFireballEntity (class_3855).
package net.minecraft;

public abstract class class_3855 extends class_1676 implements class_3856 {
    public void method_16936(class_1799 stack) { }
}
