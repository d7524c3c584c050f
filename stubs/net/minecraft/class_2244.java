// Stand-in for Minecraft's BedBlock (class_2244): a facing bed that can be OCCUPIED (head/foot parts are not modelled).
package net.minecraft;

public class class_2244 extends class_2383 implements class_2343 {
    static final class_2746 OCCUPIED = class_2746.method_11825("occupied");

    public class_2244(class_1767 color, class_4970.class_2251 settings) {
        super(settings);
        defaultWith(OCCUPIED, false);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11177, OCCUPIED); }

    /**
     * Takes the placer's facing without checking room for the second half, unlike Minecraft.
     */
    @Override
    public class_2680 method_9605(class_1750 context) { return method_9564().method_11657(field_11177, context.method_8042()); }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return SHAPE; }

    private static final class_265 SHAPE = class_2248.method_9541(0, 0, 0, 16, 9, 16);
}
