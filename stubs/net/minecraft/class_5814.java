// Stand-in for Minecraft's OxidizableStairsBlock (class_5814).
package net.minecraft;

public class class_5814 extends class_2510 implements class_5955 {
    public class_5814(class_5955.class_5811 oxidationLevel, class_2680 state, class_4970.class_2251 settings) { super(state, settings); }
}
