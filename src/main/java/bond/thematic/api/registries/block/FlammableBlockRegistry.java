/*
 * Registers this mod's wooden and decorative blocks with Fabric's default flammable-block registry
 * so that fire can burn them and spread through them. Every call passes a block followed by two
 * values, the burn chance and then the spread chance. Blocks are grouped by kind: logs and wood,
 * panels, pillars, planks and their shapes, bookshelves, willow foliage, and picket fences.
 */
package bond.thematic.api.registries.block;

import bond.thematic.mod.block.decoration.DecorationBlocks;

public class FlammableBlockRegistry {
	public static void init() {
		// Written fully qualified because this class has the same simple name,
		// FlammableBlockRegistry, so importing Fabric's type would clash with it.
		net.fabricmc.fabric.api.registry.FlammableBlockRegistry registry = net.fabricmc.fabric.api.registry.FlammableBlockRegistry.getDefaultInstance();
		
		// Logs and wood, stripped or not, get the lowest pair in this file, 5 and 5.
		registry.add(DecorationBlocks.DRIFTWOOD_WOOD.getBlock(), 5, 5);
		registry.add(DecorationBlocks.DRIFTWOOD_LOG.getBlock(),  5, 5);
		
		registry.add(DecorationBlocks.WILLOW_WOOD.getBlock(),    5, 5);
		registry.add(DecorationBlocks.WILLOW_LOG.getBlock(),     5, 5);
		
		registry.add(DecorationBlocks.CHARRED_WOOD.getBlock(),   5, 5);
		registry.add(DecorationBlocks.CHARRED_LOG.getBlock(),    5, 5);
		
		registry.add(DecorationBlocks.STRIPPED_DRIFTWOOD_WOOD.getBlock(),    5, 5);
		registry.add(DecorationBlocks.STRIPPED_DRIFTWOOD_LOG.getBlock(),     5, 5);
		
		registry.add(DecorationBlocks.STRIPPED_WILLOW_WOOD.getBlock(),    5, 5);
		registry.add(DecorationBlocks.STRIPPED_WILLOW_LOG.getBlock(),     5, 5);
		
		registry.add(DecorationBlocks.STRIPPED_CHARRED_WOOD.getBlock(),   5, 5);
		registry.add(DecorationBlocks.STRIPPED_CHARRED_LOG.getBlock(),    5, 5);
		
		
		// Panels come from BlockRegistry rather than DecorationBlocks, so each block is reached
		// through the method_9564().method_26204() chain instead of getBlock().
		registry.add(BlockRegistry.DRIFTWOOD_PANEL.method_9564().method_26204(), 5, 5);
		registry.add(BlockRegistry.WILLOW_PANEL.method_9564().method_26204(),    5, 5);
		registry.add(BlockRegistry.CHARRED_PANEL.method_9564().method_26204(),   5, 5);
		
		// Vanilla wood kinds get panels too, all with the log values 5 and 5.
		registry.add(BlockRegistry.OAK_PANEL.method_9564().method_26204(),        5, 5);
		registry.add(BlockRegistry.DARK_OAK_PANEL.method_9564().method_26204(),   5, 5);
		registry.add(BlockRegistry.BAMBOO_PANEL.method_9564().method_26204(),     5, 5);
		registry.add(BlockRegistry.CHERRY_PANEL.method_9564().method_26204(),     5, 5);
		registry.add(BlockRegistry.MANGROVE_PANEL.method_9564().method_26204(),   5, 5);
		registry.add(BlockRegistry.ACACIA_PANEL.method_9564().method_26204(),     5, 5);
		registry.add(BlockRegistry.JUNGLE_PANEL.method_9564().method_26204(),     5, 5);
		registry.add(BlockRegistry.BIRCH_PANEL.method_9564().method_26204(),      5, 5);
		registry.add(BlockRegistry.SPRUCE_PANEL.method_9564().method_26204(),     5, 5);
		
		
		// Pillars use the log values as well.
		registry.add(DecorationBlocks.DRIFTWOOD_PILLAR.getBlock(), 5, 5);
		registry.add(DecorationBlocks.WILLOW_PILLAR.getBlock(),    5, 5);
		registry.add(DecorationBlocks.CHARRED_PILLAR.getBlock(),   5, 5);
		
		// The vanilla-wood pillars match the mod's own wood pillars.
		registry.add(DecorationBlocks.OAK_PILLAR.getBlock(),        5, 5);
		registry.add(DecorationBlocks.DARK_OAK_PILLAR.getBlock(),   5, 5);
		registry.add(DecorationBlocks.BAMBOO_PILLAR.getBlock(),     5, 5);
		registry.add(DecorationBlocks.CHERRY_PILLAR.getBlock(),     5, 5);
		registry.add(DecorationBlocks.MANGROVE_PILLAR.getBlock(),   5, 5);
		registry.add(DecorationBlocks.ACACIA_PILLAR.getBlock(),     5, 5);
		registry.add(DecorationBlocks.JUNGLE_PILLAR.getBlock(),     5, 5);
		registry.add(DecorationBlocks.BIRCH_PILLAR.getBlock(),      5, 5);
		registry.add(DecorationBlocks.SPRUCE_PILLAR.getBlock(),     5, 5);
		
		
		// Planks, slabs, stairs, fences and fence gates keep burn at 5 but raise spread to 20,
		// four times the log value.
		registry.add(DecorationBlocks.DRIFTWOOD_PLANKS.getBlock(),      5,  20);
		registry.add(DecorationBlocks.DRIFTWOOD_SLAB.getBlock(),        5,  20);
		registry.add(DecorationBlocks.DRIFTWOOD_STAIRS.getBlock(),      5,  20);
		registry.add(DecorationBlocks.DRIFTWOOD_FENCE.getBlock(),       5,  20);
		registry.add(DecorationBlocks.DRIFTWOOD_FENCE_GATE.getBlock(),  5,  20);
		
		registry.add(DecorationBlocks.WILLOW_PLANKS.getBlock(),         5, 20);
		registry.add(DecorationBlocks.WILLOW_SLAB.getBlock(),           5, 20);
		registry.add(DecorationBlocks.WILLOW_STAIRS.getBlock(),         5, 20);
		registry.add(DecorationBlocks.WILLOW_FENCE.getBlock(),          5, 20);
		registry.add(DecorationBlocks.WILLOW_FENCE_GATE.getBlock(),     5, 20);
		
		registry.add(DecorationBlocks.CHARRED_PLANKS.getBlock(),        5, 20);
		registry.add(DecorationBlocks.CHARRED_SLAB.getBlock(),          5, 20);
		registry.add(DecorationBlocks.CHARRED_STAIRS.getBlock(),		5,  20);
		registry.add(DecorationBlocks.CHARRED_FENCE.getBlock(),			5,  20);
		registry.add(DecorationBlocks.CHARRED_FENCE_GATE.getBlock(),	5,  20);
		
		
		// Bookshelves have the highest burn value among the wooden blocks here, 30, with spread
		// 20.
		registry.add(DecorationBlocks.DRIFTWOOD_BOOKSHELF.getBlock(),     30, 20);
		registry.add(DecorationBlocks.WILLOW_BOOKSHELF.getBlock(),        30, 20);
		registry.add(DecorationBlocks.CHARRED_BOOKSHELF.getBlock(),       30, 20);
		
		registry.add(DecorationBlocks.DARK_OAK_BOOKSHELF.getBlock(),      30, 20);
		registry.add(DecorationBlocks.BAMBOO_BOOKSHELF.getBlock(),        30, 20);
		registry.add(DecorationBlocks.CHERRY_BOOKSHELF.getBlock(),        30, 20);
		registry.add(DecorationBlocks.MANGROVE_BOOKSHELF.getBlock(),      30, 20);
		registry.add(DecorationBlocks.ACACIA_BOOKSHELF.getBlock(),        30, 20);
		registry.add(DecorationBlocks.JUNGLE_BOOKSHELF.getBlock(),        30, 20);
		registry.add(DecorationBlocks.BIRCH_BOOKSHELF.getBlock(),         30, 20);
		registry.add(DecorationBlocks.SPRUCE_BOOKSHELF.getBlock(),        30, 20);
		
		// Willow leaves and vines are passed as blocks directly, with no getBlock() or state
		// chain; the vines get the highest spread in this file, 100, with burn 15.
		registry.add(BlockRegistry.WILLOW_LEAVES, 30, 60);
		registry.add(BlockRegistry.WILLOW_VINES,  15, 100);
		
		
		// Picket fences of every wood kind reuse the plank values 5 and 20.
		registry.add(DecorationBlocks.DRIFTWOOD_PICKET_FENCE.getBlock(),    5,  20);
		registry.add(DecorationBlocks.WILLOW_PICKET_FENCE.getBlock(),       5,  20);
		registry.add(DecorationBlocks.CHARRED_PICKET_FENCE.getBlock(),    	5,  20);
		
		registry.add(DecorationBlocks.BIRCH_PICKET_FENCE.getBlock(),       	5,  20);
		registry.add(DecorationBlocks.SPRUCE_PICKET_FENCE.getBlock(),    	5,  20);
		registry.add(DecorationBlocks.OAK_PICKET_FENCE.getBlock(),       	5,  20);
		registry.add(DecorationBlocks.JUNGLE_PICKET_FENCE.getBlock(),       5,  20);
		registry.add(DecorationBlocks.DARK_OAK_PICKET_FENCE.getBlock(),    	5,  20);
		registry.add(DecorationBlocks.ACACIA_PICKET_FENCE.getBlock(),       5,  20);
		registry.add(DecorationBlocks.MANGROVE_PICKET_FENCE.getBlock(),    	5,  20);
		registry.add(DecorationBlocks.CHERRY_PICKET_FENCE.getBlock(),   	5,  20);
		registry.add(DecorationBlocks.BAMBOO_PICKET_FENCE.getBlock(),    	5,  20);
	}
}
