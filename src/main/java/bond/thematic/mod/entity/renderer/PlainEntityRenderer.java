package bond.thematic.mod.entity.renderer;

import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_7923;
import net.minecraft.class_897;

/**
 * Renderer of an entity that has no model of its own (seats, beams, effect projectiles, plain
 * mobs): only what every entity renderer draws, with the texture named like the entity type,
 * textures/entity/<type>.png.
 */
public class PlainEntityRenderer<T extends class_1297> extends class_897<T> {
    public PlainEntityRenderer(class_5617.class_5618 ctx) {
        super(ctx);
    }

    @Override
    public class_2960 method_3931(T entity) {
        // The path comes from the type's registry id. An id ns:name gives
        // ns:textures/entity/name.png.
        class_2960 type = class_7923.field_41177.method_10221(entity.method_5864());
        return class_2960.method_43902(type.method_12836(), "textures/entity/" + type.method_12832() + ".png");
    }
}
