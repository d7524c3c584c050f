/*
 * Geo model keyed to the "rubble" id and typed to the shared explode-throwable base, so any
 * subclass of that base can render with the same resources.
 */
package bond.thematic.mod.entity.model;

import bond.thematic.api.registries.entity.AbstractExplodeThrowableEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class RubbelModel extends DefaultedEntityGeoModel<AbstractExplodeThrowableEntity> {

    public RubbelModel() {
        super(class_2960.method_43902("thematic", "rubble"));
    }

}
