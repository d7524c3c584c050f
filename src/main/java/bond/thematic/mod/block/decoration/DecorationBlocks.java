/*
 * Declares the mod's generic decoration blocks as static constants. Each constructor call
 * registers a block, and its list entry comes through addBlock, so loading the class does all the
 * registration. Three helpers build fresh block settings for the wood, bookshelf and metal groups;
 * one block gets its settings inline. getBlocks exposes the collected list read-only, and init
 * exists only to force the class to load. The textual order of the constants is the order of
 * registration and of the list.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.api.registries.block.ThematicDecorationBlock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_2498;
import net.minecraft.class_4970;

/**
 * The mod's generic decoration blocks (woods, pillars, bookshelves, fences, base blocks). Each
 * ThematicDecorationBlock registers its block and item under "thematic:<lower-case field name>"
 * and adds itself to the list below while this class loads.
 */
public class DecorationBlocks {
    /**
     * Must stay above every block constant: the constants call addBlock while they are built, in
     * textual order, and would find a null list if it came later.
     */
    private static final List<ThematicDecorationBlock> BLOCKS = new ArrayList<>();

    // Logs and wood of the three mod woods, each with a stripped form (see ThematicTransformableBlocks).
    public static final ThematicDecorationBlock CHARRED_LOG = new ThematicDecorationBlock("charred_log", wood(), ThematicDecorationBlock.TYPE.PILLAR);
    /**
     * Each wood() call builds a new settings object, so changing one block's settings here never
     * touches another's. TYPE is chosen per block, and the wood blocks use PILLAR just like the
     * logs.
     */
    public static final ThematicDecorationBlock CHARRED_WOOD = new ThematicDecorationBlock("charred_wood", wood(), ThematicDecorationBlock.TYPE.PILLAR);
    /**
     * The stripped forms are independent constants with the same settings and type as their
     * unstripped pair. Only their id strings set them apart here.
     */
    public static final ThematicDecorationBlock STRIPPED_CHARRED_LOG = new ThematicDecorationBlock("stripped_charred_log", wood(), ThematicDecorationBlock.TYPE.PILLAR);
    public static final ThematicDecorationBlock STRIPPED_CHARRED_WOOD = new ThematicDecorationBlock("stripped_charred_wood", wood(), ThematicDecorationBlock.TYPE.PILLAR);
    public static final ThematicDecorationBlock DRIFTWOOD_LOG = new ThematicDecorationBlock("driftwood_log", wood(), ThematicDecorationBlock.TYPE.PILLAR);
    public static final ThematicDecorationBlock DRIFTWOOD_WOOD = new ThematicDecorationBlock("driftwood_wood", wood(), ThematicDecorationBlock.TYPE.PILLAR);
    public static final ThematicDecorationBlock STRIPPED_DRIFTWOOD_LOG = new ThematicDecorationBlock("stripped_driftwood_log", wood(), ThematicDecorationBlock.TYPE.PILLAR);
    /**
     * The string sets the registered id, not the field name. Renaming the field keeps the id,
     * while editing the string changes it.
     */
    public static final ThematicDecorationBlock STRIPPED_DRIFTWOOD_WOOD = new ThematicDecorationBlock("stripped_driftwood_wood", wood(), ThematicDecorationBlock.TYPE.PILLAR);
    public static final ThematicDecorationBlock WILLOW_LOG = new ThematicDecorationBlock("willow_log", wood(), ThematicDecorationBlock.TYPE.PILLAR);
    public static final ThematicDecorationBlock WILLOW_WOOD = new ThematicDecorationBlock("willow_wood", wood(), ThematicDecorationBlock.TYPE.PILLAR);
    public static final ThematicDecorationBlock STRIPPED_WILLOW_LOG = new ThematicDecorationBlock("stripped_willow_log", wood(), ThematicDecorationBlock.TYPE.PILLAR);
    public static final ThematicDecorationBlock STRIPPED_WILLOW_WOOD = new ThematicDecorationBlock("stripped_willow_wood", wood(), ThematicDecorationBlock.TYPE.PILLAR);

    // Planks and the shapes cut from them.
    public static final ThematicDecorationBlock CHARRED_PLANKS = new ThematicDecorationBlock("charred_planks", wood(), ThematicDecorationBlock.TYPE.SOLID);
    /**
     * Slabs, stairs, fences and gates share the planks' wood() settings and differ only in TYPE.
     */
    public static final ThematicDecorationBlock CHARRED_SLAB = new ThematicDecorationBlock("charred_slab", wood(), ThematicDecorationBlock.TYPE.SLAB);
    public static final ThematicDecorationBlock CHARRED_STAIRS = new ThematicDecorationBlock("charred_stairs", wood(), ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock CHARRED_FENCE = new ThematicDecorationBlock("charred_fence", wood(), ThematicDecorationBlock.TYPE.FENCE);
    public static final ThematicDecorationBlock CHARRED_FENCE_GATE = new ThematicDecorationBlock("charred_fence_gate", wood(), ThematicDecorationBlock.TYPE.FENCE_GATE);
    public static final ThematicDecorationBlock DRIFTWOOD_PLANKS = new ThematicDecorationBlock("driftwood_planks", wood(), ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock DRIFTWOOD_SLAB = new ThematicDecorationBlock("driftwood_slab", wood(), ThematicDecorationBlock.TYPE.SLAB);
    public static final ThematicDecorationBlock DRIFTWOOD_STAIRS = new ThematicDecorationBlock("driftwood_stairs", wood(), ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock DRIFTWOOD_FENCE = new ThematicDecorationBlock("driftwood_fence", wood(), ThematicDecorationBlock.TYPE.FENCE);
    /**
     * Each wood repeats the same five-block set in the same order: planks, slab, stairs, fence,
     * gate.
     */
    public static final ThematicDecorationBlock DRIFTWOOD_FENCE_GATE = new ThematicDecorationBlock("driftwood_fence_gate", wood(), ThematicDecorationBlock.TYPE.FENCE_GATE);
    public static final ThematicDecorationBlock WILLOW_PLANKS = new ThematicDecorationBlock("willow_planks", wood(), ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock WILLOW_SLAB = new ThematicDecorationBlock("willow_slab", wood(), ThematicDecorationBlock.TYPE.SLAB);
    public static final ThematicDecorationBlock WILLOW_STAIRS = new ThematicDecorationBlock("willow_stairs", wood(), ThematicDecorationBlock.TYPE.STAIRS);
    public static final ThematicDecorationBlock WILLOW_FENCE = new ThematicDecorationBlock("willow_fence", wood(), ThematicDecorationBlock.TYPE.FENCE);
    /**
     * Moving any constant changes where it appears in getBlocks, because the list follows textual
     * order.
     */
    public static final ThematicDecorationBlock WILLOW_FENCE_GATE = new ThematicDecorationBlock("willow_fence_gate", wood(), ThematicDecorationBlock.TYPE.FENCE_GATE);

    // Carved pillars, bookshelves and picket fences for every wood; oak has no bookshelf here, as
    // vanilla already has one.
    public static final ThematicDecorationBlock OAK_PILLAR = new ThematicDecorationBlock("oak_pillar", wood(), ThematicDecorationBlock.TYPE.PILLAR);
    /**
     * The pillars of the vanilla woods get mod ids of their own under the mod's namespace.
     */
    public static final ThematicDecorationBlock DARK_OAK_PILLAR = new ThematicDecorationBlock("dark_oak_pillar", wood(), ThematicDecorationBlock.TYPE.PILLAR);
    public static final ThematicDecorationBlock BAMBOO_PILLAR = new ThematicDecorationBlock("bamboo_pillar", wood(), ThematicDecorationBlock.TYPE.PILLAR);
    public static final ThematicDecorationBlock CHERRY_PILLAR = new ThematicDecorationBlock("cherry_pillar", wood(), ThematicDecorationBlock.TYPE.PILLAR);
    public static final ThematicDecorationBlock MANGROVE_PILLAR = new ThematicDecorationBlock("mangrove_pillar", wood(), ThematicDecorationBlock.TYPE.PILLAR);
    public static final ThematicDecorationBlock ACACIA_PILLAR = new ThematicDecorationBlock("acacia_pillar", wood(), ThematicDecorationBlock.TYPE.PILLAR);
    public static final ThematicDecorationBlock JUNGLE_PILLAR = new ThematicDecorationBlock("jungle_pillar", wood(), ThematicDecorationBlock.TYPE.PILLAR);
    public static final ThematicDecorationBlock BIRCH_PILLAR = new ThematicDecorationBlock("birch_pillar", wood(), ThematicDecorationBlock.TYPE.PILLAR);
    public static final ThematicDecorationBlock SPRUCE_PILLAR = new ThematicDecorationBlock("spruce_pillar", wood(), ThematicDecorationBlock.TYPE.PILLAR);
    /**
     * Pillars for the three mod woods come after the vanilla ones, so they sit later in the list.
     */
    public static final ThematicDecorationBlock DRIFTWOOD_PILLAR = new ThematicDecorationBlock("driftwood_pillar", wood(), ThematicDecorationBlock.TYPE.PILLAR);
    public static final ThematicDecorationBlock WILLOW_PILLAR = new ThematicDecorationBlock("willow_pillar", wood(), ThematicDecorationBlock.TYPE.PILLAR);
    public static final ThematicDecorationBlock CHARRED_PILLAR = new ThematicDecorationBlock("charred_pillar", wood(), ThematicDecorationBlock.TYPE.PILLAR);
    /**
     * Bookshelves use bookshelf(), which uses one value for both hardness and resistance instead
     * of wood's two.
     */
    public static final ThematicDecorationBlock DARK_OAK_BOOKSHELF = new ThematicDecorationBlock("dark_oak_bookshelf", bookshelf(), ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock BAMBOO_BOOKSHELF = new ThematicDecorationBlock("bamboo_bookshelf", bookshelf(), ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock CHERRY_BOOKSHELF = new ThematicDecorationBlock("cherry_bookshelf", bookshelf(), ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock MANGROVE_BOOKSHELF = new ThematicDecorationBlock("mangrove_bookshelf", bookshelf(), ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock ACACIA_BOOKSHELF = new ThematicDecorationBlock("acacia_bookshelf", bookshelf(), ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock JUNGLE_BOOKSHELF = new ThematicDecorationBlock("jungle_bookshelf", bookshelf(), ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock BIRCH_BOOKSHELF = new ThematicDecorationBlock("birch_bookshelf", bookshelf(), ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock SPRUCE_BOOKSHELF = new ThematicDecorationBlock("spruce_bookshelf", bookshelf(), ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock DRIFTWOOD_BOOKSHELF = new ThematicDecorationBlock("driftwood_bookshelf", bookshelf(), ThematicDecorationBlock.TYPE.SOLID);
    /**
     * The SOLID type is shared with the planks and base blocks. Only the settings and id make
     * these bookshelves.
     */
    public static final ThematicDecorationBlock WILLOW_BOOKSHELF = new ThematicDecorationBlock("willow_bookshelf", bookshelf(), ThematicDecorationBlock.TYPE.SOLID);
    public static final ThematicDecorationBlock CHARRED_BOOKSHELF = new ThematicDecorationBlock("charred_bookshelf", bookshelf(), ThematicDecorationBlock.TYPE.SOLID);
    /**
     * Picket fences use the same FENCE type and wood() settings as the plain fences. Their ids
     * alone separate them.
     */
    public static final ThematicDecorationBlock OAK_PICKET_FENCE = new ThematicDecorationBlock("oak_picket_fence", wood(), ThematicDecorationBlock.TYPE.FENCE);
    public static final ThematicDecorationBlock DARK_OAK_PICKET_FENCE = new ThematicDecorationBlock("dark_oak_picket_fence", wood(), ThematicDecorationBlock.TYPE.FENCE);
    public static final ThematicDecorationBlock BAMBOO_PICKET_FENCE = new ThematicDecorationBlock("bamboo_picket_fence", wood(), ThematicDecorationBlock.TYPE.FENCE);
    public static final ThematicDecorationBlock CHERRY_PICKET_FENCE = new ThematicDecorationBlock("cherry_picket_fence", wood(), ThematicDecorationBlock.TYPE.FENCE);
    public static final ThematicDecorationBlock MANGROVE_PICKET_FENCE = new ThematicDecorationBlock("mangrove_picket_fence", wood(), ThematicDecorationBlock.TYPE.FENCE);
    public static final ThematicDecorationBlock ACACIA_PICKET_FENCE = new ThematicDecorationBlock("acacia_picket_fence", wood(), ThematicDecorationBlock.TYPE.FENCE);
    public static final ThematicDecorationBlock JUNGLE_PICKET_FENCE = new ThematicDecorationBlock("jungle_picket_fence", wood(), ThematicDecorationBlock.TYPE.FENCE);
    public static final ThematicDecorationBlock BIRCH_PICKET_FENCE = new ThematicDecorationBlock("birch_picket_fence", wood(), ThematicDecorationBlock.TYPE.FENCE);
    public static final ThematicDecorationBlock SPRUCE_PICKET_FENCE = new ThematicDecorationBlock("spruce_picket_fence", wood(), ThematicDecorationBlock.TYPE.FENCE);
    public static final ThematicDecorationBlock DRIFTWOOD_PICKET_FENCE = new ThematicDecorationBlock("driftwood_picket_fence", wood(), ThematicDecorationBlock.TYPE.FENCE);
    public static final ThematicDecorationBlock WILLOW_PICKET_FENCE = new ThematicDecorationBlock("willow_picket_fence", wood(), ThematicDecorationBlock.TYPE.FENCE);
    /**
     * This closes the per-wood groups: twelve pillars, eleven bookshelves and twelve picket
     * fences.
     */
    public static final ThematicDecorationBlock CHARRED_PICKET_FENCE = new ThematicDecorationBlock("charred_picket_fence", wood(), ThematicDecorationBlock.TYPE.FENCE);

    // The bat signal only lights over a full 3x3 of its base; the Shazam throne turns into the
    // Book of Champions on engraved lodestone.
    public static final ThematicDecorationBlock BAT_SIGNAL_BASE = new ThematicDecorationBlock("bat_signal_base", metal(), ThematicDecorationBlock.TYPE.SOLID);
    /**
     * The settings are built inline: hardness 3.5 and resistance 6.0, the same extra flag that
     * metal() sets, and a sound of its own.
     */
    public static final ThematicDecorationBlock ENGRAVED_LODESTONE = new ThematicDecorationBlock("engraved_lodestone", class_4970.class_2251.method_9637().method_9629(3.5F, 6.0F).method_29292().method_9626(class_2498.field_11544), ThematicDecorationBlock.TYPE.SOLID);
    /**
     * Shares metal() with the bat signal base, so both need the same effort to break.
     */
    public static final ThematicDecorationBlock IRON_SHEETMETAL = new ThematicDecorationBlock("iron_sheetmetal", metal(), ThematicDecorationBlock.TYPE.SOLID);

    /**
     * These helpers read no static field, so constants declared above them can call them while the
     * class loads. Each call returns a new builder with hardness 2.0, resistance 3.0 and a wood
     * sound.
     */
    private static class_4970.class_2251 wood() {
        return class_4970.class_2251.method_9637().method_9629(2.0F, 3.0F).method_9626(class_2498.field_11547);
    }

    /**
     * Hardness and resistance are both 1.5, which is weaker than wood's 2.0 and 3.0.
     */
    private static class_4970.class_2251 bookshelf() {
        return class_4970.class_2251.method_9637().method_9632(1.5F).method_9626(class_2498.field_11547);
    }

    /**
     * Hardness is 5.0 and resistance 6.0. It also sets the flag, the one used inline for engraved
     * lodestone, that the wood helpers leave out.
     */
    private static class_4970.class_2251 metal() {
        return class_4970.class_2251.method_9637().method_9629(5.0F, 6.0F).method_29292().method_9626(class_2498.field_11533);
    }

    /**
     * Nothing checks for duplicates, so adding the same block twice lists it twice. Calls made
     * after the class has loaded append after the constants.
     */
    public static void addBlock(ThematicDecorationBlock block) {
        BLOCKS.add(block);
    }

    /**
     * Every decoration block in registration order, read-only.
     */
    public static List<ThematicDecorationBlock> getBlocks() {
        // The result is a live view, so later additions show up in it. Any attempt to change it
        // through the view throws.
        return Collections.unmodifiableList(BLOCKS);
    }

    /**
     * Loading the class builds and registers every constant; later calls do nothing.
     */
    public static void init() {
    }
}
