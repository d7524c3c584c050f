/*
 * Sets off an explosion at the impact point on the server, choosing whether it may break blocks.
 * The four-argument overload takes that choice from getAllowsGriefing, and applyEffect takes the
 * power from getExplosionPower, so implementers change the blast by overriding those two defaults
 * (power 2, no griefing).
 */
package bond.thematic.api.registries.armors.projectile;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;

public interface IExplosiveEffect extends IEffectLike {

    default void applyExplosiveEffect(class_1937 world, class_243 pos, class_1297 source, float power, boolean damageBlocks) {
        if (world.field_9236) return;

        class_1937.class_7867 sourceType;

        // The damageBlocks flag alone picks the source type passed to the explosion, and that type
        // governs whether blocks are broken.
        if (damageBlocks) {
            sourceType = class_1937.class_7867.field_40890;
        } else {
            sourceType = class_1937.class_7867.field_40888;
        }

        world.method_8437(source, pos.field_1352, pos.field_1351, pos.field_1350, power, sourceType);
    }

    default void applyExplosiveEffect(class_1937 world, class_243 pos, class_1297 source, float power) {
        applyExplosiveEffect(world, pos, source, power, getAllowsGriefing());
    }


    default float getExplosionPower() {
        return 2f;
    }

    default boolean getAllowsGriefing() {
        return false;
    }

    @Override
    default void applyEffect(class_1937 world, class_243 pos, class_1309 attacker, class_239 hitResult) {
        applyExplosiveEffect(world, pos, attacker, getExplosionPower());
    }
}
