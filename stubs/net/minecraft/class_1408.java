// Stand-in for Minecraft's EntityNavigation (class_1408).
package net.minecraft;

public abstract class class_1408 {
    public boolean method_6335(class_1297 entity, double d) { return false; }
    public void method_6340() { }
    public boolean method_23966() { return false; }
}
