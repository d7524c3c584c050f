// Stand-in for Minecraft's LightBlock (class_6089).
package net.minecraft;

public class class_6089 extends class_2248 implements class_3737 {
    public class_6089(class_4970.class_2251 settings) { super(settings); }
}
