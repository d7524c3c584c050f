// Stand-in for Minecraft's MobEntity (class_1308).
package net.minecraft;

public abstract class class_1308 extends class_1309 implements class_8152 {
    public class_1355 field_6185;
    public class_1355 field_6201;
    public class_1335 field_6207;

    public class_1308(class_1299<? extends class_1308> type, class_1937 world) { super(type, world); }

    public class_1408 method_5942() { return null; }
    public void method_5951(class_1297 entity, float f1, float f2) { }
    protected void method_5959() { }
    public int method_5978() { return 0; }
    public void method_5980(class_1309 entity) { }
    public int method_5986() { return 0; }
    public class_1333 method_5988() { return null; }
    public void method_7217(boolean b) { }
    public static class_5132.class_5133 method_26828() { return null; }
    public Iterable<class_1799> method_5661() { return null; }
    public class_1799 method_6118(class_1304 slot) { return null; }
    public void method_5673(class_1304 slot, class_1799 stack) { }
    public class_1306 method_6068() { return null; }
}
