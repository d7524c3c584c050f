// Stand-in for Minecraft's Block (class_2248): builds its states from appendProperties, places, drops and links to its item.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2248 extends class_4970 implements class_1935 {
    public class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        field_10647 = builder.build(class_2680::new);
        defaultState = field_10647.method_11664();
    }

    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) { }

    public static class_2248 method_9503(class_1792 item) {
        return item instanceof class_1747 blockItem ? blockItem.method_7711() : class_2246.field_10124;
    }

    public static int method_9507(class_2680 state) { return state == null ? 0 : state.rawId; }

    public static void method_9511(class_2680 state, class_1937 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
        if (world instanceof class_3218 serverWorld) {
            // The game also calls the state's stacks-dropped hook here, which drops experience for
            // some blocks; this stub skips it.
            for (class_1799 stack : method_9609(state, serverWorld, pos, blockEntity, entity, tool)) method_9577(world, pos, stack);
        }
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { }

    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) {
        return class_259.method_1081(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0);
    }

    /**
     * Unlike the game, this only drops stacks; the game first increments the player's mined
     * statistic and adds exhaustion.
     */
    public void method_9556(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity, class_1799 tool) {
        method_9511(state, world, pos, blockEntity, player, tool);
    }

    public class_2680 method_9564() { return defaultState; }
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) { }
    public void method_9568(class_1799 stack, class_1922 world, List<class_2561> tooltip, class_1836 context) { }
    public class_2498 method_9573(class_2680 state) { return settings.soundGroup; }
    public class_1799 method_9574(class_1922 world, class_2338 pos, class_2680 state) { return new class_1799(this); }
    /**
     * Empty here; in the game this spawns break particles, emits a block-destroy game event and
     * angers guarding piglins.
     */
    public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) { }

    // Spawns the stack as an item entity near the block's centre (server side only).
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        // The game also skips drops when the doTileDrops game rule is off, and gives the item
        // entity a pickup delay; neither happens here.
        if (world.field_9236 || stack.method_7960()) return;
        double x = pos.method_10263() + 0.5 + (world.field_9229.method_43058() - 0.5) * 0.5;
        double y = pos.method_10264() + 0.5 + (world.field_9229.method_43058() - 0.5) * 0.5;
        double z = pos.method_10260() + 0.5 + (world.field_9229.method_43058() - 0.5) * 0.5;
        world.method_8649(new class_1542(world, x, y, z, stack));
    }

    public boolean method_9579(class_2680 state, class_1922 world, class_2338 pos) {
        return !state.method_26218(world, pos).isFullCube() && state.method_26227().method_15769();
    }

    public void method_9590(class_2680 state) { defaultState = state; }
    public boolean method_9542(class_2680 state) { return settings.randomTicks; }
    public class_2689<class_2248, class_2680> method_9595() { return field_10647; }
    public class_2680 method_9605(class_1750 context) { return method_9564(); }

    // No loot tables: a block drops one of its own item unless its settings say it drops nothing.
    public static List<class_1799> method_9609(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
        List<class_1799> drops = new ArrayList<>();
        class_2248 block = state.method_26204();
        class_1792 item = block.method_8389();
        if (!block.settings.dropsNothing && !state.method_26215() && item != class_1802.field_8162) drops.add(new class_1799(item));
        return drops;
    }

    @Override
    public class_1792 method_8389() { return class_1792.field_8003.getOrDefault(this, class_1802.field_8162); }

    // Sets a default value only when this block's states have the property (subclasses may replace the base's properties).
    <T extends Comparable<T>> void defaultWith(class_2769<T> property, T value) {
        if (defaultState.method_28498(property)) defaultState = defaultState.method_11657(property, value);
    }

    // Waterloggable helpers for the vanilla kinds: still water while WATERLOGGED; placed wet when the spot holds water.
    static class_3610 waterFluid(class_2680 state) {
        boolean wet = state.method_28498(class_2741.field_12508) && state.method_11654(class_2741.field_12508);
        return wet ? class_3612.field_15910.method_15729(false) : class_3612.field_15906.method_15785();
    }

    static class_2680 wetIfInWater(class_2680 state, class_1750 context) {
        if (!state.method_28498(class_2741.field_12508)) return state;
        return state.method_11657(class_2741.field_12508, context.method_8045().method_8316(context.method_8037()).method_39360(class_3612.field_15910));
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        boolean registered = id != null && class_7923.field_41175.method_10223(id) == this;
        return "Block{" + (registered ? id : getClass().getName()) + "}";
    }
}
