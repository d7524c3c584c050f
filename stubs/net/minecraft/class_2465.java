// Stand-in for Minecraft's PillarBlock (class_2465): a log-like block oriented along an AXIS.
package net.minecraft;

public class class_2465 extends class_2248 {
    static final class_2754<class_2350.class_2351> AXIS = class_2754.method_11850("axis", class_2350.class_2351.class);

    public class_2465(class_4970.class_2251 settings) {
        super(settings);
        defaultWith(AXIS, class_2350.class_2351.field_11052);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(AXIS); }

    @Override
    public class_2680 method_9605(class_1750 context) { return method_9564().method_11657(AXIS, context.method_8038().method_10166()); }
}
