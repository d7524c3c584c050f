// Stand-in for Minecraft's BedBlock (class_2244).
package net.minecraft;

public class class_2244 extends class_2383 implements class_2343 {
    public class_2244(class_1767 dyeColor, class_4970.class_2251 settings) { super(settings); }
}
