/*
 * Creates and registers each block entity type as a static final field, so all registration
 * happens in field order the first time the class is initialised, which calling init() forces.
 * Each field calls register with a constructor reference and the blocks allowed to hold that
 * entity. The constructor reference is only stored, not run, so the block entity classes can read
 * these same fields later, as BlockEntityPowerDampener and BlockEntityToolbox do in their
 * constructors.
 */
package bond.thematic.mod.block.entity;

import bond.thematic.api.registries.block.BlockRegistry;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Every block entity type of the mod, registered under "thematic:<name>" with the blocks that
 * create it. The blocks come from BlockRegistry's static fields, which exist once that class has
 * loaded, so this may run before BlockRegistry.init().
 */
public class ThematicBlockEntities {
    public static final class_2591<BlockEntityAlarmClock> ALARM_CLOCK_ENTITY =
            register("alarm_clock", BlockEntityAlarmClock::new, BlockRegistry.ALARM_CLOCK);
    public static final class_2591<BlockEntityAmmoBench> AMMO_BENCH_ENTITY =
            register("ammo_bench", BlockEntityAmmoBench::new, BlockRegistry.AMMO_BENCH);
    public static final class_2591<BlockEntityArrowBench> ARROW_BENCH_ENTITY =
            register("arrow_bench", BlockEntityArrowBench::new, BlockRegistry.ARROW_BENCH);
    public static final class_2591<BlockEntityBatSignal> BAT_SIGNAL =
            register("bat_signal", BlockEntityBatSignal::new, BlockRegistry.BAT_SIGNAL);
    public static final class_2591<BlockEntityDiscoBall> DISCO_BALL_BLOCK_ENTITY =
            register("disco_ball", BlockEntityDiscoBall::new, BlockRegistry.DISCO_BALL);
    public static final class_2591<BlockEntityGadgetBench> GADGET_BENCH_ENTITY =
            register("gadget_bench", BlockEntityGadgetBench::new, BlockRegistry.GADGET_BENCH);
    public static final class_2591<BlockEntityLargeDisplayStand> LARGE_DISPLAY_STAND_ENTITY =
            register("large_display_stand", BlockEntityLargeDisplayStand::new, BlockRegistry.LARGE_DISPLAY_CASE);
    public static final class_2591<BlockEntityLockedCrate> LOCKED_CRATE =
            register("locked_crate", BlockEntityLockedCrate::new, BlockRegistry.LOCKED_CRATE);
    public static final class_2591<BlockEntityMannequin> MANNEQUIN_ENTITY =
            register("mannequin", BlockEntityMannequin::new, BlockRegistry.MANNEQUIN);
    /**
     * BlockEntityPowerDampener's constructor passes this field to its superclass, so every
     * dampener block entity carries this type.
     */
    public static final class_2591<BlockEntityPowerDampener> POWER_DAMPENER_ENTITY =
            register("power_dampener", BlockEntityPowerDampener::new, BlockRegistry.POWER_DAMPENER);
    public static final class_2591<BlockEntitySuitBench> SUIT_BENCH_ENTITY =
            register("suit_bench", BlockEntitySuitBench::new, BlockRegistry.SUIT_BENCH);
    /**
     * One type serves six sign blocks, the standing and wall sign of each of three woods; a new
     * sign block has to be added to this list before it can hold this entity.
     */
    public static final class_2591<BlockEntityThematicSigns> THEMATIC_SIGNS =
            register("sign", BlockEntityThematicSigns::new,
                    BlockRegistry.CHARRED_SIGN, BlockRegistry.CHARRED_WALL_SIGN,
                    BlockRegistry.DRIFTWOOD_SIGN, BlockRegistry.DRIFTWOOD_WALL_SIGN,
                    BlockRegistry.WILLOW_SIGN, BlockRegistry.WILLOW_WALL_SIGN);
    /**
     * Same arrangement as the standing signs: six hanging and wall-hanging sign blocks share one
     * type.
     */
    public static final class_2591<BlockEntityThematicHangingSigns> THEMATIC_HANGING_SIGNS =
            register("hanging_sign", BlockEntityThematicHangingSigns::new,
                    BlockRegistry.CHARRED_HANGING_SIGN, BlockRegistry.CHARRED_WALL_HANGING_SIGN,
                    BlockRegistry.DRIFTWOOD_HANGING_SIGN, BlockRegistry.DRIFTWOOD_WALL_HANGING_SIGN,
                    BlockRegistry.WILLOW_HANGING_SIGN, BlockRegistry.WILLOW_WALL_HANGING_SIGN);
    public static final class_2591<BlockEntityCabinet> CABINET_ENTITY =
            register("cabinet", BlockEntityCabinet::new, BlockRegistry.CABINET);
    /**
     * BlockEntityToolbox extends BlockEntityCabinet but passes this type, so toolboxes are a type
     * of their own, apart from CABINET_ENTITY, while sharing its code.
     */
    public static final class_2591<BlockEntityToolbox> TOOLBOX_ENTITY =
            register("toolbox", BlockEntityToolbox::new, BlockRegistry.TOOLBOX);
    /**
     * The floor and wall hologram blocks share this one type.
     */
    public static final class_2591<BlockEntityHologram> HOLOGRAM_ENTITY =
            register("hologram", BlockEntityHologram::new, BlockRegistry.HOLOGRAM, BlockRegistry.WALL_HOLOGRAM);
    public static final class_2591<BlockEntityDisplayStand> DISPLAY_STAND_ENTITY =
            register("display_stand", BlockEntityDisplayStand::new, BlockRegistry.DISPLAY_STAND);

    /**
     * Builds a type from the factory and the given blocks, adds it to the block entity type
     * registry under thematic:<name>, and returns the registered type, so each field holds the
     * same instance the registry does. The null given to build means no data-fixer type is
     * attached.
     */
    private static <T extends class_2586> class_2591<T> register(String name, class_2591.class_5559<T> factory, class_2248... blocks) {
        return class_2378.method_10230(class_7923.field_41181, class_2960.method_43902("thematic", name),
                class_2591.class_2592.method_20528(factory, blocks).method_11034(null));
    }

    /**
     * Loading the class registers every type above.
     */
    public static void init() {
    }
}
