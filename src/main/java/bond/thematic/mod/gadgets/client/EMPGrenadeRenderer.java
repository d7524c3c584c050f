/*
 * Sets up drawing for the EMP grenade gadget by giving the render manager and an EntityGadgetModel
 * keyed "gadget_emp_grenade" to EntityGadgetRenderer, which supplies everything else.
 */
package bond.thematic.mod.gadgets.client;

import bond.thematic.api.registries.entity.client.EntityGadgetModel;
import bond.thematic.api.registries.entity.client.EntityGadgetRenderer;

import net.minecraft.class_5617;

public class EMPGrenadeRenderer extends EntityGadgetRenderer {
    public EMPGrenadeRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new EntityGadgetModel("gadget_emp_grenade"));
    }
}
