/*
 * Sets up drawing for the flash grenade by giving the render manager and an EntityGadgetModel
 * keyed "gadget_flash_grenade" to EntityGadgetRenderer, which supplies everything else.
 */
package bond.thematic.mod.gadgets.client;

import bond.thematic.api.registries.entity.client.EntityGadgetModel;
import bond.thematic.api.registries.entity.client.EntityGadgetRenderer;

import net.minecraft.class_5617;

public class FlashGrenadeRenderer extends EntityGadgetRenderer {
    public FlashGrenadeRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new EntityGadgetModel("gadget_flash_grenade"));
    }
}
