package bond.thematic.api.registries.item.client;

import bond.thematic.api.registries.item.ThematicArrowItem;

import net.minecraft.class_2960;

import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * GeckoLib renderer of a trick arrow item; the texture follows the arrow id (ThematicArrowModel).
 */
public class ThematicArrowRenderer extends GeoItemRenderer<ThematicArrowItem> {
    public ThematicArrowRenderer(class_2960 id) {
        // One id per instance, so each arrow needs its own renderer or they all share one texture.
        super(new ThematicArrowModel(id));
    }
}
