/*
 * GeckoLib renderer for the lasso entity that uses the lasso geo model and reports the gold lasso
 * item texture as the entity texture.
 */
package bond.thematic.mod.entity.renderer;

import bond.thematic.mod.entity.living.LassoEntity;
import bond.thematic.mod.entity.model.EntityLassoModel;

import net.minecraft.class_2960;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class EntityLassoRenderer extends GeoEntityRenderer<LassoEntity> {

    public EntityLassoRenderer(class_5617.class_5618 dispatcher) {
        super(dispatcher, new EntityLassoModel());
    }

    @Override
    public class_2960 method_3931(LassoEntity entity) {
        return class_2960.method_43902("thematic", "textures/item/gold_lasso.png");
    }

}
