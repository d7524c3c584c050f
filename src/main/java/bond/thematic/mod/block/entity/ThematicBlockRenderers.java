/*
 * Registers a renderer factory for each listed block entity type with the client's block entity
 * renderer registry. The factories are not run here but later, when the game builds its renderers;
 * they receive a context that most of them pass on to their constructors. Reading
 * ThematicBlockEntities' fields initialises that class if it has not been already, so the types
 * exist before they are bound.
 */
package bond.thematic.mod.block.entity;

import bond.thematic.mod.block.entity.renderer.AlarmClockRenderer;
import bond.thematic.mod.block.entity.renderer.BatSignalRenderer;
import bond.thematic.mod.block.entity.renderer.DiscoBallRenderer;
import bond.thematic.mod.block.entity.renderer.DisplayStandRenderer;
import bond.thematic.mod.block.entity.renderer.LargeDisplayStandRenderer;
import bond.thematic.mod.block.entity.renderer.LockedCrateRenderer;
import bond.thematic.mod.block.entity.renderer.MannequinRenderer;

import net.minecraft.class_2960;
import net.minecraft.class_5616;
import net.minecraft.class_7761;
import net.minecraft.class_837;

import software.bernie.geckolib.model.DefaultedBlockGeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

/**
 * Binds each block entity type that draws more than its block model to its renderer. The benches
 * are GeckoLib models, with assets under geo/block/<bench>.geo.json and textures/block/<bench>.png.
 */
public class ThematicBlockRenderers {
    public static void init() {
        // AlarmClockRenderer takes no context, so a lambda drops it rather than using a
        // constructor reference.
        class_5616.method_32144(ThematicBlockEntities.ALARM_CLOCK_ENTITY, ctx -> new AlarmClockRenderer());
        class_5616.method_32144(ThematicBlockEntities.BAT_SIGNAL, BatSignalRenderer::new);
        class_5616.method_32144(ThematicBlockEntities.DISCO_BALL_BLOCK_ENTITY, DiscoBallRenderer::new);
        class_5616.method_32144(ThematicBlockEntities.DISPLAY_STAND_ENTITY, DisplayStandRenderer::new);
        class_5616.method_32144(ThematicBlockEntities.LARGE_DISPLAY_STAND_ENTITY, LargeDisplayStandRenderer::new);
        class_5616.method_32144(ThematicBlockEntities.LOCKED_CRATE, LockedCrateRenderer::new);
        class_5616.method_32144(ThematicBlockEntities.MANNEQUIN_ENTITY, MannequinRenderer::new);
        // The sign blocks draw nothing themselves: the game's sign renderers draw the board and its text.
        class_5616.method_32144(ThematicBlockEntities.THEMATIC_SIGNS, class_837::new);
        class_5616.method_32144(ThematicBlockEntities.THEMATIC_HANGING_SIGNS, class_7761::new);

        // Each bench's model id is thematic:<bench>, and the asset paths are derived from it, so
        // the string passed to id must match the bench's asset file names.
        class_5616.method_32144(ThematicBlockEntities.AMMO_BENCH_ENTITY, ctx -> new GeoBlockRenderer<>(new DefaultedBlockGeoModel<>(id("ammo_bench"))));
        class_5616.method_32144(ThematicBlockEntities.ARROW_BENCH_ENTITY, ctx -> new GeoBlockRenderer<>(new DefaultedBlockGeoModel<>(id("arrow_bench"))));
        class_5616.method_32144(ThematicBlockEntities.GADGET_BENCH_ENTITY, ctx -> new GeoBlockRenderer<>(new DefaultedBlockGeoModel<>(id("gadget_bench"))));
        class_5616.method_32144(ThematicBlockEntities.SUIT_BENCH_ENTITY, ctx -> new GeoBlockRenderer<>(new DefaultedBlockGeoModel<>(id("suit_bench"))));
    }

    /**
     * Builds an identifier in the thematic namespace, the same one ThematicBlockEntities uses for
     * the type ids.
     */
    private static class_2960 id(String name) {
        return class_2960.method_43902("thematic", name);
    }
}
