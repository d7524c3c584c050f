// Stand-in for Minecraft's OxidizableStairsBlock (class_5814): copper stairs at one oxidation stage (ageing is not modelled).
package net.minecraft;

public class class_5814 extends class_2510 implements class_5955 {
    public class_5814(class_5955.class_5811 level, class_2680 baseState, class_4970.class_2251 settings) { super(baseState, settings); }
}
