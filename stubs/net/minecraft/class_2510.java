// Stand-in for Minecraft's StairsBlock (class_2510).
package net.minecraft;

public class class_2510 extends class_2248 implements class_3737 {
    public class_2510(class_2680 state, class_4970.class_2251 settings) { super(settings); }
}
