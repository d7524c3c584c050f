/*
 * Sets up drawing for the smoke pellet by giving the render manager and an EntityGadgetModel keyed
 * "gadget_smoke_pellet" to EntityGadgetRenderer, which supplies everything else.
 */
package bond.thematic.mod.gadgets.client;

import bond.thematic.api.registries.entity.client.EntityGadgetModel;
import bond.thematic.api.registries.entity.client.EntityGadgetRenderer;

import net.minecraft.class_5617;

public class SmokePelletRenderer extends EntityGadgetRenderer {
    public SmokePelletRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new EntityGadgetModel("gadget_smoke_pellet"));

    }
}
