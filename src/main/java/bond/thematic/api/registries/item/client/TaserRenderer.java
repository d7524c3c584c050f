package bond.thematic.api.registries.item.client;

import bond.thematic.api.registries.item.ItemTaser;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * GeckoLib renderer of the taser; the id picks its item model, texture and animations.
 */
public class TaserRenderer extends GeoItemRenderer<ItemTaser> {
    /**
     * The id is the only input, so it must match the asset names shipped for the taser.
     */
    public TaserRenderer(class_2960 id) {
        super(new DefaultedItemGeoModel<>(id));
    }
}
