/*
 * Supplies the configured willow tree for a sapling by overriding the parent class's tree-key
 * lookup.
 */
package bond.thematic.mod.world.tree;

import bond.thematic.api.registries.block.BlockRegistry;

import net.minecraft.class_2647;
import net.minecraft.class_2975;
import net.minecraft.class_5321;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

public class WillowSaplingGenerator extends class_2647 {
    /**
     * Ignores both random and bees, so every call returns the same key.
     */
    @Nullable
    protected class_5321<class_2975<?, ?>> method_11430(class_5819 random, boolean bees) {
            return BlockRegistry.CONFIGURED_TREE_WILLOW;
    }
}
