// Stand-in for Minecraft's SignBlock (class_2508).
package net.minecraft;

public class class_2508 extends class_2478 {
    public class_2508(class_4970.class_2251 settings, class_4719 woodType) { super(settings); }
}
