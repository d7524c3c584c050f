// Stand-in for Minecraft's LeavesBlock (class_2397): DISTANCE to a log, PERSISTENT when placed by a player, waterloggable.
package net.minecraft;

public class class_2397 extends class_2248 implements class_3737 {
    static final class_2758 DISTANCE = class_2758.method_11867("distance", 1, 7);
    static final class_2746 PERSISTENT = class_2746.method_11825("persistent");

    public class_2397(class_4970.class_2251 settings) {
        super(settings);
        defaultWith(DISTANCE, 7);
        defaultWith(PERSISTENT, false);
        defaultWith(class_2741.field_12508, false);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(DISTANCE, PERSISTENT, class_2741.field_12508); }

    /**
     * Placed leaves keep the default distance of 7; the game sets DISTANCE from nearby logs when
     * placing.
     */
    @Override
    public class_2680 method_9605(class_1750 context) { return wetIfInWater(method_9564().method_11657(PERSISTENT, true), context); }

    @Override
    public class_3610 method_9545(class_2680 state) { return waterFluid(state); }
}
