// Stand-in for Minecraft's LookControl (class_1333).
package net.minecraft;

public class class_1333 {
    public void method_6226(class_1297 entity, float f1, float f2) { }
}
