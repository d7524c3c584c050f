package bond.thematic.mod.arrows.client;

import bond.thematic.api.registries.entity.client.EntityArrowModel;
import bond.thematic.api.registries.entity.client.EntityArrowRenderer;

import net.minecraft.class_5617;

/**
 * Renders the cryonic arrow. The model name must match the registered ID "arrow_cryonic".
 */
public class CryonicArrowRenderer extends EntityArrowRenderer {
    /**
     * Gets the renderer factory context; the base renderer draws, this class only picks the model.
     */
    public CryonicArrowRenderer(class_5617.class_5618 ctx) {
        super(ctx, new EntityArrowModel("arrow_cryonic"));
    }
}
