/*
 * Supplies a GeckoLib model for arrow items whose texture path comes from each item's arrow id,
 * not from the constructor subpath.
 */
package bond.thematic.api.registries.item.client;

import bond.thematic.api.registries.item.ThematicArrowItem;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedItemGeoModel;

public class ThematicArrowModel extends DefaultedItemGeoModel<ThematicArrowItem> {
    public ThematicArrowModel(class_2960 assetSubpath) {
        super(assetSubpath);
    }

    protected String subtype() {
        return "item";
    }

    @Override
    public class_2960 getTextureResource(ThematicArrowItem animatable) {
        // For arrowId "net" this gives thematic:textures/item/arrow/net.png.
        return class_2960.method_43902("thematic","textures/item/arrow/" + animatable.getArrowId() + ".png");
    }
}
