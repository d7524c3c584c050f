package bond.thematic.api.registries.entity.client;

import bond.thematic.api.registries.entity.ThematicArrowEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

/**
 * Model of a trick arrow entity, named like its entity id: "arrow_fear" reads
 * geo/entity/arrow_fear.geo.json, textures/entity/arrow_fear.png and
 * animations/entity/arrow_fear.animation.json in the thematic namespace.
 */
public class EntityArrowModel extends DefaultedEntityGeoModel<ThematicArrowEntity> {
    /**
     * The name becomes an identifier path, so it must be lowercase with no spaces, or construction
     * throws.
     */
    public EntityArrowModel(String name) {
        super(class_2960.method_43902("thematic", name));
    }
}
