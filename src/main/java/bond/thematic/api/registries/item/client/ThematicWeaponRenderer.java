package bond.thematic.api.registries.item.client;

import net.minecraft.class_1792;
import net.minecraft.class_2960;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * GeckoLib renderer shared by weapons, shields and props: the id picks geo/item/<id>.geo.json,
 * textures/item/<id>.png and animations/item/<id>.animation.json.
 */
public class ThematicWeaponRenderer<T extends class_1792 & GeoAnimatable> extends GeoItemRenderer<T> {
    /**
     * The type bound lets one class serve any animated item, but each instance serves one id.
     */
    public ThematicWeaponRenderer(class_2960 id) {
        super(new DefaultedItemGeoModel<>(id));
    }
}
