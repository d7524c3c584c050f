// Stand-in for Minecraft's BlockItem (class_1747): an item that places its block where the player clicks.
package net.minecraft;

import java.util.List;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        if (block != null) field_8003.put(block, this);
    }

    public class_2248 method_7711() { return block; }

    public class_1269 method_7884(class_1838 context) { return method_7712(new class_1750(context)); }

    // place: block.getPlacementState -> world.setBlockState -> BlockEntityTag and onPlaced -> one item used.
    public class_1269 method_7712(class_1750 context) {
        // Unlike the game, placing plays no sound, emits no game event, applies no BlockStateTag
        // and triggers no advancement; only the block-entity data and onPlaced run.
        if (!context.method_7716()) return class_1269.field_5814;
        class_2680 state = method_7707(context);
        if (state == null) return class_1269.field_5814;
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_1657 player = context.method_8036();
        class_1799 stack = context.method_8041();
        if (!world.method_8652(pos, state, 11)) return class_1269.field_5814;
        class_2680 placed = world.method_8320(pos);
        if (placed != null && placed.method_27852(state.method_26204())) {
            method_7714(world, player, pos, stack);
            placed.method_26204().method_9567(world, pos, placed, player, stack);
        }
        if (player == null || !player.method_7337()) stack.method_7934(1);
        return class_1269.method_29236(world.field_9236);
    }

    protected class_2680 method_7707(class_1750 context) {
        class_2680 state = block.method_9605(context);
        return state != null && state.method_26184(context.method_8045(), context.method_8037()) ? state : null;
    }

    // writeNbtToBlockEntity: copies the stack's BlockEntityTag onto the placed block entity.
    public static boolean method_7714(class_1937 world, class_1657 player, class_2338 pos, class_1799 stack) {
        // The game also refuses operator-only block entity data to players without operator
        // rights, while this stub copies any tag.
        class_2487 tag = method_38072(stack);
        class_2586 blockEntity = tag == null ? null : world.method_8321(pos);
        if (blockEntity == null) return false;
        class_2487 nbt = blockEntity.method_38244();
        for (String key : tag.method_10541()) nbt.method_10566(key, tag.method_10580(key).method_10707());
        blockEntity.method_11014(nbt);
        blockEntity.method_5431();
        return true;
    }

    public static class_2487 method_38072(class_1799 stack) { return stack.method_7941("BlockEntityTag"); }

    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
        block.method_9568(stack, world, tooltip, context);
    }

    public String method_7876() {
        class_2960 id = class_7923.field_41175.method_10221(block);
        return id == null ? super.method_7876() : "block." + id.method_12836() + "." + id.method_12832();
    }
}
