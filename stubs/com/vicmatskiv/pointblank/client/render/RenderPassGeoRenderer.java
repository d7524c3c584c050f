// Stand-in for Point Blank's RenderPassGeoRenderer: a GeckoLib renderer drawn in several passes.
package com.vicmatskiv.pointblank.client.render;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

public interface RenderPassGeoRenderer<T extends GeoAnimatable> extends GeoRenderer<T> {
    RenderPass getRenderPass();
}
