// Stand-in for Minecraft's LightningRodBlock (class_5554).
package net.minecraft;

public class class_5554 extends class_2248 implements class_3737 {
    public class_5554(class_4970.class_2251 settings) { super(settings); }
}
