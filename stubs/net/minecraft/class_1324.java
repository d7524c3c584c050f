// Stand-in for Minecraft's EntityAttributeInstance (class_1324).
package net.minecraft;

import java.util.UUID;

public class class_1324 {
    public class_1322 method_6199(UUID uuid) { return null; }
    public void method_6200(UUID uuid) { }
    public double method_6201() { return 0; }
    public void method_26835(class_1322 modifier) { }
    public void method_26837(class_1322 modifier) { }
}
