// Stand-in for Minecraft's ServerWorld (class_3218).
package net.minecraft;

import java.util.UUID;

public class class_3218 extends class_1937 {
    public class_1297 method_14190(UUID uuid) { return null; }
    public int method_14199(class_2394 particle, double d1, double d2, double d3, int i, double d4, double d5, double d6, double d7) { return 0; }
    public void method_27910(int i1, int i2, boolean b1, boolean b2) { }
}
