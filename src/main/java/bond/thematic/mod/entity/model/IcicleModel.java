/*
 * Geo model for the icicle entity that names each of its three resources directly instead of
 * deriving them from one id.
 */
package bond.thematic.mod.entity.model;

import bond.thematic.mod.entity.living.IcicleEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class IcicleModel extends GeoModel<IcicleEntity> {
    @Override
    public class_2960 getModelResource(IcicleEntity object) {
        return new class_2960("thematic", "geo/entity/icicle_entity.geo.json");
    }

    @Override
    public class_2960 getTextureResource(IcicleEntity object) {
        return new class_2960("thematic", "textures/entity/icicle_entity.png");
    }

    /**
     * The animation file is named icicle, while the model and texture files are named
     * icicle_entity.
     */
    @Override
    public class_2960 getAnimationResource(IcicleEntity animatable) {
        return new class_2960("thematic", "animations/icicle.animation.json");
    }
}
