package bond.thematic.mod.arrows.client;

import bond.thematic.api.registries.entity.client.EntityArrowModel;
import bond.thematic.api.registries.entity.client.EntityArrowRenderer;

import net.minecraft.class_5617;

/**
 * Renders the bola arrow. The model name must match the registered ID "arrow_bola".
 */
public class BolaArrowRenderer extends EntityArrowRenderer {
    /**
     * Gets the renderer factory context; all drawing is left to the shared arrow renderer.
     */
    public BolaArrowRenderer(class_5617.class_5618 ctx) {
        super(ctx, new EntityArrowModel("arrow_bola"));
    }
}
