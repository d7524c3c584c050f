// Stand-in for Minecraft's FenceBlock (class_2354).
package net.minecraft;

public class class_2354 extends class_2310 {
    public class_2354(class_4970.class_2251 settings) { super(0, 0, 0, 0, 0, settings); }
}
