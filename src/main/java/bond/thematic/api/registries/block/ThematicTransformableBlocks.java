/*
 * Registers three wood families with Fabric's StrippableBlockRegistry, so that stripping each log
 * or wood block turns it into its stripped counterpart.
 */
package bond.thematic.api.registries.block;

import bond.thematic.mod.block.decoration.DecorationBlocks;

import net.fabricmc.fabric.api.registry.StrippableBlockRegistry;

public class ThematicTransformableBlocks {
    /**
     * Must run after the DecorationBlocks wrappers exist, since each getBlock result is read here.
     * Each call maps a source block to its stripped result, with one pair for the log and one for
     * the wood of each family.
     */
    public static void init() {
        StrippableBlockRegistry.register(DecorationBlocks.CHARRED_LOG.getBlock(), DecorationBlocks.STRIPPED_CHARRED_LOG.getBlock());
        StrippableBlockRegistry.register(DecorationBlocks.CHARRED_WOOD.getBlock(), DecorationBlocks.STRIPPED_CHARRED_WOOD.getBlock());

        StrippableBlockRegistry.register(DecorationBlocks.DRIFTWOOD_LOG.getBlock(), DecorationBlocks.STRIPPED_DRIFTWOOD_LOG.getBlock());
        StrippableBlockRegistry.register(DecorationBlocks.DRIFTWOOD_WOOD.getBlock(), DecorationBlocks.STRIPPED_DRIFTWOOD_WOOD.getBlock());

        StrippableBlockRegistry.register(DecorationBlocks.WILLOW_LOG.getBlock(), DecorationBlocks.STRIPPED_WILLOW_LOG.getBlock());
        StrippableBlockRegistry.register(DecorationBlocks.WILLOW_WOOD.getBlock(), DecorationBlocks.STRIPPED_WILLOW_WOOD.getBlock());
    }
}
