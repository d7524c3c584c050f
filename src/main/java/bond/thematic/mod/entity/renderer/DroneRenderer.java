/*
 * Renders drone entities with GeckoLib, using the drone geo model for resources and changing
 * nothing else.
 */
package bond.thematic.mod.entity.renderer;

import bond.thematic.mod.entity.living.DroneEntity;
import bond.thematic.mod.entity.model.DroneEntityModel;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class DroneRenderer extends GeoEntityRenderer<DroneEntity> {


    public DroneRenderer(class_5617.class_5618 context) {
        super(context, new DroneEntityModel());

    }
}
