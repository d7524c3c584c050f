/*
 * Draws the camera item with GeckoLib from the fixed thematic:camera model, texture and
 * animations, so unlike the other item renderers it takes no id.
 */
package bond.thematic.api.registries.item.client;

import bond.thematic.api.registries.item.ItemCamera;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * GeckoLib renderer of the camera (thematic:camera assets).
 */
public class CameraRenderer extends GeoItemRenderer<ItemCamera> {
    public CameraRenderer() {
        super(new DefaultedItemGeoModel<>(class_2960.method_43902("thematic", "camera")));
    }
}
