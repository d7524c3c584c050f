package bond.thematic.mod.item.weapons.client;

import bond.thematic.mod.item.weapons.ThematicBowItem;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * GeckoLib renderer for a Thematic bow. The id names its assets: geo/item/<id>.geo.json,
 * textures/item/<id>.png and animations/item/<id>.animation.json (the "pull", "idle" and
 * "hurricane" animations the bow triggers).
 */
public class ThematicBowRenderer extends GeoItemRenderer<ThematicBowItem> {
    public ThematicBowRenderer(class_2960 id) {
        // The model derives the geo, texture and animation paths from this one id.
        super(new DefaultedItemGeoModel<>(id));
    }
}
