// Stand-in for Minecraft's VillagerEntity (class_1646).
package net.minecraft;

public class class_1646 extends class_1296 implements class_3851 {
    public class_1646(class_1299<? extends class_1646> type, class_1937 world, class_3854 villagerType) { super(type, world); }
}
