/*
 * Draws the fear arrow entity with EntityArrowRenderer, using an EntityArrowModel keyed by
 * arrow_fear, its registration ID.
 */
package bond.thematic.mod.arrows.client;

import bond.thematic.api.registries.entity.client.EntityArrowModel;
import bond.thematic.api.registries.entity.client.EntityArrowRenderer;

import net.minecraft.class_5617;

public class FearArrowRenderer extends EntityArrowRenderer {
    public FearArrowRenderer(class_5617.class_5618 ctx) {
        super(ctx, new EntityArrowModel("arrow_fear"));
    }
}
