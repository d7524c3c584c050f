/*
 * Draws the antidote arrow entity with the shared EntityArrowRenderer, using an EntityArrowModel
 * keyed by arrow_antidote, the same ID used at registration.
 */
package bond.thematic.mod.arrows.client;

import bond.thematic.api.registries.entity.client.EntityArrowModel;
import bond.thematic.api.registries.entity.client.EntityArrowRenderer;

import net.minecraft.class_5617;

public class AntidoteArrowRenderer extends EntityArrowRenderer {
    public AntidoteArrowRenderer(class_5617.class_5618 ctx) {
        super(ctx, new EntityArrowModel("arrow_antidote"));
    }
}
