/*
 * Supplies the shared arrow renderer with a model named "arrow_multishot", overriding nothing, so
 * every drawing step comes from the superclass.
 */
package bond.thematic.mod.arrows.client;

import bond.thematic.api.registries.entity.client.EntityArrowModel;
import bond.thematic.api.registries.entity.client.EntityArrowRenderer;

import net.minecraft.class_5617;

public class MultishotArrowRenderer extends EntityArrowRenderer {

    public MultishotArrowRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new EntityArrowModel("arrow_multishot"));
    }

}
