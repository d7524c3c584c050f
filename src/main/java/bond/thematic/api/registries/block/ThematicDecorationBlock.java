/*
 * Creates one block of a chosen decoration kind under the "thematic" namespace, registers it
 * through BlockRegistry, then registers a matching item under the same identifier and hands the
 * finished wrapper to DecorationBlocks. The TYPE passed to the constructor picks which block class
 * is built and which extra constructor arguments it gets, and kinds with no switch arm fall back
 * to a plain class_2248. All the work happens in the constructor, so creating an instance is
 * itself the registration step, and the getters only expose the stored results.
 */
package bond.thematic.api.registries.block;

import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.mod.block.decoration.DecorationBlocks;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1747;
import net.minecraft.class_1767;
import net.minecraft.class_2190;
import net.minecraft.class_2244;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2269;
import net.minecraft.class_2281;
import net.minecraft.class_2323;
import net.minecraft.class_2349;
import net.minecraft.class_2354;
import net.minecraft.class_2387;
import net.minecraft.class_2389;
import net.minecraft.class_2399;
import net.minecraft.class_2440;
import net.minecraft.class_2465;
import net.minecraft.class_2482;
import net.minecraft.class_2484;
import net.minecraft.class_2510;
import net.minecraft.class_2533;
import net.minecraft.class_2544;
import net.minecraft.class_2577;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_4719;
import net.minecraft.class_4970;
import net.minecraft.class_5554;
import net.minecraft.class_5812;
import net.minecraft.class_5813;
import net.minecraft.class_5814;
import net.minecraft.class_5955;
import net.minecraft.class_6089;
import net.minecraft.class_8177;

public class ThematicDecorationBlock {

    /**
     * Registered block returned by BlockRegistry.registerBlock, set exactly once by whichever
     * switch arm matches.
     */
    private final class_2248 block;
    /**
     * Item wrapped around block and registered under the same thematic:name identifier, so block
     * and item share one key.
     */
    private final class_1747 blockItem;
    /**
     * Kind this wrapper was built as; the constructor switches on its type argument directly, not
     * on this field.
     */
    private final TYPE blockType;

    public class_2248 getBlock() {
        return block;
    }

    public class_1747 getBlockItem() {
        return blockItem;
    }

    /**
     * Registers the block, then the item, then adds this wrapper to DecorationBlocks. The name
     * becomes the path of the identifier, so a name of "willow_log" gives thematic:willow_log for
     * both block and item. The settings go unchanged to the block constructor, while the item
     * always gets a fresh FabricItemSettings.
     */
    public ThematicDecorationBlock(String name, class_4970.class_2251 settings, TYPE type) {

        // Each arm assigns the final field block exactly once, and Java requires it to be assigned
        // on every path. The default arm covers SOLID and TWO_TALL, the only two kinds with no arm
        // of their own.
        switch (type) {
            
            case SLAB -> this.block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2482(settings));
            // Every STAIRS instance takes its base state from method_9564 on the same fixed field,
            // class_2246.field_10340, whatever the name or settings.
            case STAIRS ->
                    this.block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2510(class_2246.field_10340.method_9564(), settings));
            case PILLAR -> this.block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2465(settings));
            case PANE -> this.block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2389(settings));
            case CARPET ->
                    this.block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2577(settings));
            case WALL ->
                    this.block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2544(settings));
            case FENCE ->
                    this.block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2354(settings));
            // Every fence gate gets the same fixed class_4719 value.
            case FENCE_GATE ->
                    this.block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2349(settings, class_4719.field_21676));
            // DOOR and TRAP_DOOR pass class_8177.field_42823, the same value given to the wooden
            // pressure plate and button. The iron variants below differ only by passing
            // field_42819.
            case DOOR ->
                    this.block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2323(settings, class_8177.field_42823));
            case LIGHT ->
                    this.block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_6089(settings));
            case TRAP_DOOR ->
                    this.block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2533(settings, class_8177.field_42823));
            // The class_2591 value reaches the chest through a supplier, so it is read when the
            // block calls the supplier, not when this arm runs.
            case CHEST ->
                    this.block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2281(settings, () -> class_2591.field_11914));
            case JUKEBOX ->
                    this.block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2387(settings));
            case IRON_DOOR ->
                    this.block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2323(settings, class_8177.field_42819));
            case IRON_TRAP_DOOR ->
                    this.block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2533(settings, class_8177.field_42819));
            case LIGHTNING_ROD ->
                    this.block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_5554(settings));
                    case LADDER -> this.block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2399(settings));

            // The skull is built as an anonymous subclass with an empty body, always with the
            // fixed class_2484.class_2486.field_11510 argument.
            case SKULL ->
                    this.block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2190(class_2484.class_2486.field_11510, settings) {

                    });
            // Every bed is built with the same fixed class_1767 constant.
            case BED ->
                    this.block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2244(class_1767.field_7951, settings));
            // The four copper stages map to class_5955.class_5811 fields as follows: unaffected is
            // field_28704, exposed is field_28705, weathered is field_28706 and oxidized is
            // field_28707. The stairs and slab arms below reuse this mapping.
            case UNAFFECTED_COPPER ->
                    this.block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_5812(class_5955.class_5811.field_28704, settings));
            case EXPOSED_COPPER ->
                    this.block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_5812(class_5955.class_5811.field_28705, settings));
            case WEATHERED_COPPER ->
                    this.block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_5812(class_5955.class_5811.field_28706, settings));
            case OXIDIZED_COPPER ->
                    this.block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_5812(class_5955.class_5811.field_28707, settings));
            // Copper stairs also need a base state, and each stage takes it from its own
            // class_2246 field (field_27119 for unaffected down to field_27116 for oxidized).
            // Changing one field affects only that stage.
            case UNAFFECTED_COPPER_STAIRS ->
                    this.block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_5814(class_5955.class_5811.field_28704, class_2246.field_27119.method_9564(), settings));
            case EXPOSED_COPPER_STAIRS ->
                    this.block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_5814(class_5955.class_5811.field_28705, class_2246.field_27118.method_9564(), settings));
            case WEATHERED_COPPER_STAIRS ->
                    this.block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_5814(class_5955.class_5811.field_28706, class_2246.field_27117.method_9564(), settings));
            case OXIDIZED_COPPER_STAIRS ->
                    this.block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_5814(class_5955.class_5811.field_28707, class_2246.field_27116.method_9564(), settings));
            case UNAFFECTED_COPPER_SLAB ->
                    this.block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_5813(class_5955.class_5811.field_28704, settings));
            case EXPOSED_COPPER_SLAB ->
                    this.block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_5813(class_5955.class_5811.field_28705, settings));
            case WEATHERED_COPPER_SLAB ->
                    this.block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_5813(class_5955.class_5811.field_28706, settings));
            case OXIDIZED_COPPER_SLAB ->
                    this.block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_5813(class_5955.class_5811.field_28707, settings));
            // Every pressure plate gets the fixed class_2440.class_2441.field_11361 option
            // together with the same class_8177 value used by the wooden doors.
            case WOODEN_PRESSURE_PLATE ->
                    this.block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2440(class_2440.class_2441.field_11361, settings, class_8177.field_42823));

            case WOODEN_BUTTON ->
                    this.block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2269(settings, class_8177.field_42823, 30, true));

            // Reached by SOLID and TWO_TALL, which therefore become plain class_2248 blocks built
            // from settings alone.
            default -> {
                this.block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2248(settings));
            }
        }

        // Runs after the switch because the item needs the registered block. registerItem takes
        // the item first and the identifier second, the reverse of registerBlock.
        this.blockItem = ItemRegistry.registerItem(new class_1747(this.block, new FabricItemSettings()), class_2960.method_43902("thematic", name));

        // Runs after both registrations, so getBlock and getBlockItem already return registered
        // objects when DecorationBlocks receives this wrapper.
        DecorationBlocks.addBlock(this);
        this.blockType = type;
    }
    /**
     * Kinds of decoration block. The order here does not matter to the constructor, which matches
     * by name. The enum lists WEATHERED before EXPOSED, while the copper fields follow unaffected,
     * exposed, weathered, oxidized.
     */
    public enum TYPE {
        SOLID,
        SLAB,
        STAIRS,
        PILLAR,
        PANE,
        CARPET,
        WALL,
        FENCE,
        FENCE_GATE,
        TWO_TALL,
        DOOR,
        LIGHT,
        TRAP_DOOR,
        CHEST,
        JUKEBOX,
        IRON_DOOR,
        IRON_TRAP_DOOR,
        LIGHTNING_ROD,
        SKULL,
        BED,
        UNAFFECTED_COPPER,
        WEATHERED_COPPER,
        EXPOSED_COPPER,
        OXIDIZED_COPPER,
        UNAFFECTED_COPPER_STAIRS,
        WEATHERED_COPPER_STAIRS,
        EXPOSED_COPPER_STAIRS,
        OXIDIZED_COPPER_STAIRS,
        UNAFFECTED_COPPER_SLAB,
        WEATHERED_COPPER_SLAB,
        EXPOSED_COPPER_SLAB,
        OXIDIZED_COPPER_SLAB,
        WOODEN_PRESSURE_PLATE,
        WOODEN_BUTTON,
        LADDER

    }

}
