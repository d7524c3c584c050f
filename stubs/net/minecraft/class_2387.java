// Stand-in for Minecraft's JukeboxBlock (class_2387): holds a record in its block entity; HAS_RECORD mirrors it.
package net.minecraft;

public class class_2387 extends class_2237 {
    static final class_2746 HAS_RECORD = class_2741.field_12544;

    public class_2387(class_4970.class_2251 settings) {
        super(settings);
        defaultWith(HAS_RECORD, false);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(HAS_RECORD); }

    /**
     * No ticker is given here, unlike the game's jukebox, which ticks while it holds a record.
     */
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return new class_2619(pos, state); }

    // Using a jukebox that holds a record ejects it.
    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (!state.method_11654(HAS_RECORD)) return class_1269.field_5811;
        if (!world.field_9236 && world.method_8321(pos) instanceof class_2619 jukebox) jukebox.method_49213();
        return class_1269.method_29236(world.field_9236);
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (!state.method_27852(newState.method_26204()) && world.method_8321(pos) instanceof class_2619 jukebox) jukebox.method_49213();
        super.method_9536(state, world, pos, newState, moved);
    }

    @Override
    public boolean method_9498(class_2680 state) { return true; }

    @Override
    public int method_9572(class_2680 state, class_1937 world, class_2338 pos) {
        return world.method_8321(pos) instanceof class_2619 jukebox && jukebox.method_49274().method_7909() instanceof class_1813 disc ? disc.method_8010() : 0;
    }

    @Override
    public class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }
}
