// Stand-in for Minecraft's ProjectileEntity (class_1676).
package net.minecraft;

public abstract class class_1676 extends class_1297 implements class_8046 {
    public void method_7432(class_1297 entity) { }
    protected void method_7454(class_3966 hit) { }
    public void method_7485(double d1, double d2, double d3, float f1, float f2) { }
    protected void method_7488(class_239 hit) { }
    public void method_24919(class_1297 entity, float f1, float f2, float f3, float f4, float f5) { }
    protected void method_24920(class_3965 hit) { }
    protected boolean method_26958(class_1297 entity) { return false; }
    public boolean method_34714(class_1297 entity) { return false; }
}
