package bond.thematic.mod.arrows.client;

import bond.thematic.api.registries.entity.client.EntityArrowModel;
import bond.thematic.api.registries.entity.client.EntityArrowRenderer;

import net.minecraft.class_5617;

/**
 * Renders the saw arrow. The model name must match the registered ID "arrow_saw".
 */
public class SawArrowRenderer extends EntityArrowRenderer {
    /**
     * Gets the renderer factory context; all drawing is left to the shared arrow renderer.
     */
    public SawArrowRenderer(class_5617.class_5618 ctx) {
        super(ctx, new EntityArrowModel("arrow_saw"));
    }
}
