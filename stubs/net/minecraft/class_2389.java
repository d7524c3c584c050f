// Stand-in for Minecraft's PaneBlock (class_2389): connects to panes, walls and solid faces.
package net.minecraft;

public class class_2389 extends class_2310 {
    public class_2389(class_4970.class_2251 settings) {
        super(1.0f, 1.0f, 16.0f, 16.0f, 16.0f, settings);
        for (class_2746 side : field_10902.values()) defaultWith(side, false);
        defaultWith(field_10900, false);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_10905, field_10907, field_10903, field_10904, field_10900); }

    @Override
    boolean connectsTo(class_2680 neighbor, boolean solidFace) {
        // Walls are found here by their class, where the game checks the walls block tag.
        return neighbor.method_26204() instanceof class_2389 || neighbor.method_26204() instanceof class_2544 || solidFace;
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        return wetIfInWater(withConnections(method_9564(), context.method_8045(), context.method_8037()), context);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        return updateConnection(state, direction, neighborState, world, pos, neighborPos);
    }
}
