// Stand-in for Minecraft's StatusEffectInstance (class_1293).
package net.minecraft;

public class class_1293 implements Comparable<class_1293> {
    public class_1293(class_1291 effect, int i) { }
    public class_1293(class_1291 effect, int i1, int i2) { }
    public class_1293(class_1291 effect, int i1, int i2, boolean b1, boolean b2) { }
    public class_1293(class_1291 effect, int i1, int i2, boolean b1, boolean b2, boolean b3) { }
    public class_1293(class_1293 effect) { }

    public int method_5578() { return 0; }
    public class_1291 method_5579() { return null; }
    public class_2487 method_5582(class_2487 nbt) { return null; }
    public int method_5584() { return 0; }
    public boolean method_5590(class_1293 effect) { return false; }
    public int compareTo(class_1293 effect) { return 0; }
}
