// Stand-in for Minecraft's ChestBlock (class_2281): a facing, waterloggable container block that opens its block entity.
package net.minecraft;

import java.util.function.Supplier;

public class class_2281 extends class_2237 implements class_3737 {
    private final Supplier<class_2591<?>> entityType;

    public class_2281(class_4970.class_2251 settings, Supplier<class_2591<?>> entityType) {
        super(settings);
        this.entityType = entityType;
        defaultWith(class_2741.field_12508, false);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(class_2741.field_12481, class_2741.field_12508); }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return entityType.get().method_11032(pos, state); }

    @Override
    public class_2680 method_9605(class_1750 context) {
        return wetIfInWater(method_9564().method_11657(class_2741.field_12481, context.method_8042().method_10153()), context);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (world.field_9236) return class_1269.field_5812;
        class_3908 factory = state.method_26196(world, pos);
        // Minecraft also counts the open statistic, angers piglins and refuses when the lid is
        // blocked.
        if (factory != null) player.method_17355(factory);
        return class_1269.field_21466;
    }

    @Override
    public class_3610 method_9545(class_2680 state) { return waterFluid(state); }
}
