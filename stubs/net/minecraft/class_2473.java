// Stand-in for Minecraft's SaplingBlock (class_2473): grows through two stages into the tree its generator picks; bone meal helps it along.
package net.minecraft;

public class class_2473 extends class_2248 {
    static final class_2758 STAGE = class_2758.method_11867("stage", 0, 1);
    private static final class_265 SHAPE = class_2248.method_9541(2, 0, 2, 14, 12, 14);
    private final class_2647 generator;

    public class_2473(class_2647 generator, class_4970.class_2251 settings) {
        super(settings);
        this.generator = generator;
        defaultWith(STAGE, 0);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(STAGE); }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return SHAPE; }

    // generate: the first call readies the sapling, the next grows the tree.
    public void method_10507(class_3218 world, class_2338 pos, class_2680 state, class_5819 random) {
        if (state.method_11654(STAGE) == 0) world.method_8652(pos, state.method_11657(STAGE, 1), 4);
        else generator.method_11431(world, pos, state, random);
    }

    // Fertilizable: bone meal takes hold 45% of the time.
    public boolean method_9650(class_1937 world, class_5819 random, class_2338 pos, class_2680 state) { return world.field_9229.method_43057() < 0.45F; }

    public void method_9652(class_3218 world, class_5819 random, class_2338 pos, class_2680 state) { method_10507(world, pos, state, random); }
}
