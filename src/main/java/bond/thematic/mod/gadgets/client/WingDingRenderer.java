/*
 * Sets up drawing for the wing ding gadget by giving the render manager and an EntityGadgetModel
 * keyed "gadget_wing_ding" to EntityGadgetRenderer, which supplies everything else.
 */
package bond.thematic.mod.gadgets.client;

import bond.thematic.api.registries.entity.client.EntityGadgetModel;
import bond.thematic.api.registries.entity.client.EntityGadgetRenderer;

import net.minecraft.class_5617;

public class WingDingRenderer extends EntityGadgetRenderer {
    public WingDingRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new EntityGadgetModel("gadget_wing_ding"));

    }
}
