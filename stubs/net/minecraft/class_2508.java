// Stand-in for Minecraft's SignBlock (class_2508): a standing sign with a 16-step ROTATION.
package net.minecraft;

public class class_2508 extends class_2478 {
    public class_2508(class_4970.class_2251 settings, class_4719 woodType) { super(settings, woodType); }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(ROTATION, class_2741.field_12508); }

    @Override
    public class_2680 method_9605(class_1750 context) { return facingPlacer(method_9564(), context); }
}
