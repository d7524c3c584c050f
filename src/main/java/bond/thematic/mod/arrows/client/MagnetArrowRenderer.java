/*
 * Supplies the shared arrow renderer with a model named "arrow_magnet", overriding nothing, so all
 * drawing comes from the superclass.
 */
package bond.thematic.mod.arrows.client;

import bond.thematic.api.registries.entity.client.EntityArrowModel;
import bond.thematic.api.registries.entity.client.EntityArrowRenderer;

import net.minecraft.class_5617;

public class MagnetArrowRenderer extends EntityArrowRenderer {

    public MagnetArrowRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new EntityArrowModel("arrow_magnet"));
    }

}
