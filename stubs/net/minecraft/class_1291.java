// Stand-in for Minecraft's StatusEffect (class_1291).
package net.minecraft;

public class class_1291 {
    public boolean method_5552(int i1, int i2) { return false; }
    public void method_5555(class_1309 entity, class_5131 attributeContainer, int i) { }
    public void method_5562(class_1309 entity, class_5131 attributeContainer, int i) { }
    public class_1291 method_5566(class_1320 attribute, String s, double d, class_1322.class_1323 operation) { return this; }
    public void method_5572(class_1309 entity, int i) { }
}
