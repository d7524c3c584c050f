// Stand-in for Minecraft's SaplingGenerator (class_2647): picks the configured tree feature a sapling grows into and grows it.
package net.minecraft;

public abstract class class_2647 {
    public class_2647() { }

    protected abstract class_5321<class_2975<?, ?>> method_11430(class_5819 random, boolean bees);

    // generate: the sapling makes room for the tree, and comes back if the tree does not fit.
    public boolean method_11431(class_3218 world, class_2338 pos, class_2680 state, class_5819 random) {
        class_5321<class_2975<?, ?>> key = method_11430(random, false);
        class_2975<?, ?> feature = key == null ? null : class_2975.load(key.method_29177());
        if (feature == null) return false;
        // Always air here; Minecraft puts the position's fluid block instead.
        world.method_8652(pos, class_2246.field_10124.method_9564(), 4);
        if (feature.method_12862(world, random, pos)) return true;
        world.method_8652(pos, state, 4);
        return false;
    }
}
