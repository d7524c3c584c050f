/*
 * Points GeckoLib at fixed model, texture and animation files under the thematic namespace. The
 * paths are the same for every Batnoculars instance because each method ignores its animatable
 * argument, so changing an asset means changing its path here.
 */
package bond.thematic.api.registries.item.client;

import bond.thematic.mod.item.Batnoculars;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class BatnocularsModel extends GeoModel<Batnoculars> {

    @Override
    public class_2960 getModelResource(Batnoculars animatable) {
        return new class_2960("thematic", "geo/item/batnoculars.geo.json");
    }

    @Override
    public class_2960 getTextureResource(Batnoculars animatable) {
        return new class_2960("thematic", "textures/item/batnoculars.png");
    }

    @Override
    public class_2960 getAnimationResource(Batnoculars animatable) {
        return new class_2960("thematic", "animations/batnoculars.animation.json");
    }
}
