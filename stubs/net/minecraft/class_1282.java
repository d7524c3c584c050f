// Stand-in for Minecraft's DamageSource (class_1282).
package net.minecraft;

public class class_1282 {
    public class_1297 method_5526() { return null; }
    public class_1297 method_5529() { return null; }
    public boolean method_48789(class_6862<class_8110> tag) { return false; }
    public class_6880<class_8110> method_48793() { return null; }
}
