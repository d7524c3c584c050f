/*
 * Supplies the shared arrow renderer with a model named "arrow_usb", overriding nothing, so all
 * drawing comes from the superclass.
 */
package bond.thematic.mod.arrows.client;

import bond.thematic.api.registries.entity.client.EntityArrowModel;
import bond.thematic.api.registries.entity.client.EntityArrowRenderer;

import net.minecraft.class_5617;

public class USBArrowRenderer extends EntityArrowRenderer {

    public USBArrowRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new EntityArrowModel("arrow_usb"));
    }

}
