/*
 * Pulls living entities and dropped items toward an impact point, on the server only. Living
 * entities within radius, except the attacker, get a gentle pull. Items within a box twelve times
 * wider get four times the pull, and a player attacker picks up any item that ends near the
 * centre. pullEntity does the pushing in both cases.
 */
package bond.thematic.api.registries.armors.projectile;

import bond.thematic.api.util.GadgetUtil;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;

public interface IMagnetLike extends IEffectLike {

    default void applyMagnetEffect(class_1937 world, class_243 pos, class_1309 attacker, double radius) {
        if (world.field_9236) return;

        // Only the int part of radius sets the living-entity circle, while the item box below uses
        // the full double.
        List<class_1309> entities = GadgetUtil.effectCircle(world, pos, (int) radius);


        for(class_1309 livingEntity : entities) {
            if (livingEntity == attacker) {
                continue;
            }
            pullEntity(livingEntity, pos, 1f);
        }


        // Items are pulled from a much wider area than living entities
        radius *= 12;
        // The box is a cube of half-width radius; e.g. a radius of 3 searches 36 blocks each way
        // from pos.
        List<class_1542> items = world.method_8390(class_1542.class,
                new class_238(pos.field_1352 - radius, pos.field_1351 - radius, pos.field_1350 - radius, pos.field_1352 + radius, pos.field_1351 + radius, pos.field_1350 + radius),
                (item) -> true);


        for(class_1542 item : items) {
            pullEntity(item, pos, 4);
            // The distance test is squared, so 1.5 means within about 1.22 blocks.
            if(attacker instanceof class_1657 player && item.method_19538().method_1025(pos) < 1.5) {
                item.method_5694(player);
            }
        }
    }

    /**
     * Adds velocity of 0.05 × extraStrength along the unit vector to the target, plus a random
     * -0.25–0.25 on each axis, so the jitter averages out to no net push.
     */
    default void pullEntity(class_1297 entity, class_243 target, float extraStrength) {
        class_243 link = target.method_1020(entity.method_19538()).method_1029();
        double strength = 0.005 * 10 * extraStrength;
        entity.method_5762(link.field_1352 * strength + ((Math.random() - 0.5) / 2), link.field_1351 * strength + ((Math.random() - 0.5) / 2), link.field_1350 * strength + ((Math.random() - 0.5) / 2));
        entity.field_6037 = true;
    }

    @Override
    default void applyEffect(class_1937 world, class_243 pos, class_1309 attacker, class_239 hitResult) {
        applyMagnetEffect(world, pos, attacker, radius());
    }
}
