/*
 * Routes an arrow's collision into applyEffect at most once per projectile, on the server, and
 * only for block or entity hits. The once-only rule lives in a persistent byte flag named collided
 * on the projectile: storeCollisionStatus writes it before applyEffect runs, and alreadyCollided
 * reads it.
 */
package bond.thematic.api.registries.armors.projectile;

import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.PersistentDataComponent;
import bond.thematic.api.registries.entity.ThematicArrowEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1667;
import net.minecraft.class_239;
import net.minecraft.class_2481;
import net.minecraft.class_2520;

public interface IFireOnceNoBreak extends IEffectLike {

    @Override
    default void handleArrowCollision(class_1297 entity, class_239 hitResult) {
        if (entity.method_37908().field_9236) return;

        // A miss ends here without setting the flag, so a later real hit still fires.
        if (hitResult.method_17783().equals(class_239.class_240.field_1333)) return;
        if (alreadyCollided(entity)) return;

        if (hitResult.method_17783().equals(class_239.class_240.field_1332) || hitResult.method_17783().equals(class_239.class_240.field_1331)) {
            // The flag is set even when no living owner is found below, so an ownerless arrow
            // never triggers later either.
            storeCollisionStatus(entity);
            if (entity instanceof ThematicArrowEntity thematicArrowEntity) {
                // ThematicArrowEntity is tested first; an owner that is not a living entity means
                // no effect.
                if (thematicArrowEntity.method_24921() instanceof class_1309 livingEntity)
                    applyEffect(entity.method_37908(), hitResult.method_17784(), livingEntity, hitResult);
            } else if (entity instanceof class_1667 arrowEntity) {
                if (arrowEntity.method_24921() instanceof class_1309 livingEntity)
                    applyEffect(entity.method_37908(), hitResult.method_17784(), livingEntity, hitResult);
            }
        }
    }

    default boolean alreadyCollided(class_1297 projectile) {
        PersistentDataComponent component = EntityComponents.PERSISTENT_DATA_COMPONENT.get(projectile);

        class_2520 collided = component.get("collided");

        if (collided instanceof class_2481 byteTag) {
            // The tag is compared against the shared constant instance; an absent or non-byte
            // value counts as not collided.
            return byteTag == class_2481.field_21027;
        }

        return false;
    }

    default void storeCollisionStatus(class_1297 projectile) {
        PersistentDataComponent component = EntityComponents.PERSISTENT_DATA_COMPONENT.get(projectile);
        component.set("collided", class_2481.field_21027);
    }
}
