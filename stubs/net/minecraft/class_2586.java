// Stand-in for Minecraft's BlockEntity (class_2586).
package net.minecraft;

public abstract class class_2586 {
    public class_1937 field_11863;
    public boolean field_11865;
    public class_2338 field_11867;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) { }

    public void method_5431() { }
    public class_1937 method_10997() { return null; }
    public boolean method_11004(int i1, int i2) { return false; }
    protected void method_11007(class_2487 nbt) { }
    public class_2680 method_11010() { return null; }
    public void method_11014(class_2487 nbt) { }
    public class_2338 method_11016() { return null; }
    public class_2591<?> method_11017() { return null; }
    public class_2487 method_16887() { return null; }
    public class_2596<class_2602> method_38235() { return null; }
    public class_2487 method_38244() { return null; }
}
