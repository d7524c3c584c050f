/*
 * Ice ball renderer that relies entirely on its parent, passing a scale of 1.0 and a false flag.
 */
package bond.thematic.mod.entity.renderer;

import bond.thematic.mod.entity.IceBallEntity;

import net.minecraft.class_5617;
import net.minecraft.class_953;

public class IceBallRenderer extends class_953<IceBallEntity> {
    private static final float SCALE = 1.0F;

    public IceBallRenderer(class_5617.class_5618 ctx) {
        super(ctx, 1.0F, false);
    }
}
