/*
 * Geo model for the lasso entity on the "gold_lasso" id. Returning subtype "item" makes the
 * defaulted resource paths look in item folders rather than entity ones.
 */
package bond.thematic.mod.entity.model;

import bond.thematic.mod.entity.living.LassoEntity;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class EntityLassoModel extends DefaultedEntityGeoModel<LassoEntity> {

    public EntityLassoModel() {
        super(new class_2960("thematic", "gold_lasso"));
    }

    @Override
    protected String subtype() {
        return "item";
    }

}
