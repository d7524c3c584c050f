/*
 * Geo model for the drone entity. The base class derives its resources from the "drone" id, and
 * the texture is fixed to a single drone texture path.
 */
package bond.thematic.mod.entity.model;

import bond.thematic.mod.entity.living.DroneEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class DroneEntityModel extends DefaultedEntityGeoModel<DroneEntity> {


    public DroneEntityModel() {
        super(new class_2960("thematic", "drone"));
    }

    @Override
    public class_2960 getTextureResource(DroneEntity entity) {
        return new class_2960("thematic", "textures/entity/drone.png");
    }
}
