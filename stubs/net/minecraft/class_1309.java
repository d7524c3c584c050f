// Stand-in for Minecraft's LivingEntity (class_1309).
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    public float field_6212;
    public float field_6220;
    public float field_6229;
    public float field_6241;
    public float field_6250;
    public float field_6251;
    public boolean field_6252;
    public int field_6279;
    public float field_6283;
    public class_8080 field_42108;

    public class_1309(class_1299<? extends class_1309> type, class_1937 world) { }

    public class_1324 method_5996(class_1320 attribute) { return null; }
    public class_1799 method_5998(class_1268 hand) { return null; }
    public boolean method_5999() { return false; }
    public void method_6005(double d1, double d2, double d3) { }
    public boolean method_6012() { return false; }
    public boolean method_6016(class_1291 effect) { return false; }
    public void method_6019(class_1268 hand) { }
    public void method_6025(float f) { }
    public class_1799 method_6030() { return null; }
    public float method_6032() { return 0; }
    public void method_6033(float f) { }
    public void method_6043() { }
    public class_1799 method_6047() { return null; }
    public class_5819 method_6051() { return null; }
    public class_1309 method_6052() { return null; }
    public boolean method_6057(class_1297 entity) { return false; }
    public class_1268 method_6058() { return null; }
    public boolean method_6059(class_1291 effect) { return false; }
    public float method_6063() { return 0; }
    public class_1309 method_6065() { return null; }
    public class_1283 method_6066() { return null; }
    public class_1306 method_6068() { return null; }
    public class_1799 method_6079() { return null; }
    public void method_6091(class_243 vec) { }
    public boolean method_6092(class_1293 effect) { return false; }
    public boolean method_6101() { return false; }
    public void method_6103(class_1297 entity, int i) { }
    public boolean method_6109() { return false; }
    public class_1293 method_6112(class_1291 effect) { return null; }
    public boolean method_6115() { return false; }
    public int method_6117() { return 0; }
    public class_1799 method_6118(class_1304 slot) { return null; }
    public boolean method_6128() { return false; }
    public boolean method_18397(class_1799 stack) { return false; }
    public void method_20235(class_1304 slot) { }
    public void method_20236(class_1268 hand) { }
    public void method_23667(class_1268 hand, boolean b) { }
    public boolean method_29504() { return false; }
    public boolean method_37222(class_1293 effect, class_1297 entity) { return false; }
    public Iterable<class_1799> method_5661() { return null; }
    protected void method_5693() { }
    public void method_5749(class_2487 nbt) { }
    public void method_5652(class_2487 nbt) { }
    public boolean thematic$canHit(class_1309 other) { return true; }
}
