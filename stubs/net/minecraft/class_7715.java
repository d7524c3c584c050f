// Stand-in for Minecraft's WallHangingSignBlock (class_7715).
package net.minecraft;

public class class_7715 extends class_2478 {
    public class_7715(class_4970.class_2251 settings, class_4719 woodType) { super(settings); }
}
