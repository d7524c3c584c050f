// Stand-in for Minecraft's OxidizableSlabBlock (class_5813): a copper slab at one oxidation stage (ageing is not modelled).
package net.minecraft;

public class class_5813 extends class_2482 implements class_5955 {
    public class_5813(class_5955.class_5811 level, class_4970.class_2251 settings) { super(settings); }
}
