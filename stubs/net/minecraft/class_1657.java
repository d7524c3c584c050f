// Stand-in for Minecraft's PlayerEntity (class_1657).
package net.minecraft;

import java.util.OptionalInt;

public abstract class class_1657 extends class_1309 {
    public class_1656 field_7503;
    public class_1703 field_7512;
    public class_1661 field_7514;

    public class_1657(class_1299<? extends class_1657> type, class_1937 world) { super(type, world); }

    public void method_7259(class_3445<?> stat) { }
    public void method_7263() { }
    public boolean method_7270(class_1799 stack) { return false; }
    public class_1730 method_7274() { return null; }
    protected void method_7293() { }
    public boolean method_7305(class_2680 state) { return false; }
    public void method_7322(float f) { }
    public void method_7324(class_1297 entity) { }
    public boolean method_7337() { return false; }
    public boolean method_7343(class_2338 pos, class_2350 direction, class_1799 stack) { return false; }
    public class_1702 method_7344() { return null; }
    public float method_7351(class_2680 state) { return 0; }
    public void method_7353(class_2561 text, boolean b) { }
    public void method_7355() { }
    public class_1796 method_7357() { return null; }
    public OptionalInt method_17355(class_3908 namedScreenHandlerFactory) { return null; }
    public void method_17356(class_3414 sound, class_3419 category, float f1, float f2) { }
    public boolean method_23668() { return false; }
    public void method_23669() { }
    public void method_23670() { }
    public class_1661 method_31548() { return null; }
    public class_1656 method_31549() { return null; }
    public Iterable<class_1799> method_5661() { return null; }
    public class_1799 method_6118(class_1304 slot) { return null; }
    public void method_5673(class_1304 slot, class_1799 stack) { }
    public class_1306 method_6068() { return null; }
}
