package bond.thematic.api.registries.entity.client;

import bond.thematic.api.registries.entity.ThrowableEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

/**
 * Model of a thrown gadget, named like its entity id: "gadget_batarang" reads
 * geo/entity/gadget_batarang.geo.json, textures/entity/gadget_batarang.png and
 * animations/entity/gadget_batarang.animation.json in the thematic namespace.
 */
public class EntityGadgetModel extends DefaultedEntityGeoModel<ThrowableEntity> {
    /**
     * The name becomes an identifier path, so it must be lowercase with no spaces, or construction
     * throws.
     */
    public EntityGadgetModel(String name) {
        super(class_2960.method_43902("thematic", name));
    }
}
