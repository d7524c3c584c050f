/*
 * Builds on the motion behaviour. It plays a sound at the entity's position each time method_5572
 * runs. In method_5562 it sets off an explosion at the entity's block position through the
 * createExplosion method of IThematicExplosion.
 */
package bond.thematic.api.registries.effect;

import bond.thematic.api.ability.IThematicExplosion;

import net.minecraft.class_1309;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4081;
import net.minecraft.class_5131;

public class ThematicGambitEffect extends ThematicMotionEffect implements IThematicExplosion {
    protected ThematicGambitEffect(class_4081 statusEffectCategory, int color) {
        super(statusEffectCategory, color);
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        super.method_5572(entity, amplifier);
        // The sound is skipped if the entity has no world.
        if (entity.method_37908() != null) entity.method_37908().method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(), class_3417.field_15233, class_3419.field_15248, 1f, 0.8f);
    }

    @Override
    public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
        super.method_5562(entity, attributes, amplifier);
        // No explosion is made when field_9236 is set.
        if (!entity.method_37908().field_9236) {
            createExplosion(entity.method_37908(), null, entity.method_24515(), 1, 12f, false, 0, false, true, false, 0f);
        }
    }
}
