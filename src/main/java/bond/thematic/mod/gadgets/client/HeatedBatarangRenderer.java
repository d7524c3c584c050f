/*
 * Sets up drawing for the heated batarang by giving the render manager and an EntityGadgetModel
 * keyed "gadget_heated_batarang" to EntityGadgetRenderer, which supplies everything else.
 */
package bond.thematic.mod.gadgets.client;

import bond.thematic.api.registries.entity.client.EntityGadgetModel;
import bond.thematic.api.registries.entity.client.EntityGadgetRenderer;

import net.minecraft.class_5617;

public class HeatedBatarangRenderer extends EntityGadgetRenderer {
    public HeatedBatarangRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new EntityGadgetModel("gadget_heated_batarang"));

    }
}
