/*
 * Supplies the shared arrow renderer with a model named "arrow_shrapnel", overriding nothing, so
 * every drawing step comes from the superclass.
 */
package bond.thematic.mod.arrows.client;

import bond.thematic.api.registries.entity.client.EntityArrowModel;
import bond.thematic.api.registries.entity.client.EntityArrowRenderer;

import net.minecraft.class_5617;

public class ShrapnelArrowRenderer extends EntityArrowRenderer {

    public ShrapnelArrowRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new EntityArrowModel("arrow_shrapnel"));
    }

}
