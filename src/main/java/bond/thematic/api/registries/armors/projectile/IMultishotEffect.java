/*
 * Splits a thematic arrow into two angled copies, up to six times per arrow, counting splits in a
 * multishot_count tag in the arrow's persistent data. applyEffect is empty, so on impact nothing
 * happens beyond the collision handling of IFireOnceNoBreak. applyMulti does the splitting and
 * reads the velocity of the arrow it is given.
 */
package bond.thematic.api.registries.armors.projectile;

import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.PersistentDataComponent;
import bond.thematic.api.registries.entity.ThematicArrowEntity;
import bond.thematic.mod.Thematic;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2497;
import net.minecraft.class_2520;

public interface IMultishotEffect extends IFireOnceNoBreak {

    @Override
    default void applyEffect(class_1937 world, class_243 pos, class_1309 attacker, class_239 hitResult) {

    }


    default void applyMulti(class_1297 t) {
        PersistentDataComponent component = EntityComponents.PERSISTENT_DATA_COMPONENT.get(t);


        class_2520 tag = component.get("multishot_count");
        // A missing or non-int tag counts as zero splits so far.
        int count = 0;
        if(tag instanceof class_2497 nbtInt)
            count = nbtInt.method_10701();


        // A count of six or more means this arrow is spent; the copies start at six, so they never
        // split.
        if(count >= 6)
            return;



        // Only a ThematicArrowEntity with a living owner splits; other entities leave the count
        // untouched.
        if(t instanceof ThematicArrowEntity thematicArrowEntity && thematicArrowEntity.method_24921() instanceof class_1309 attacker) {
            ThematicArrowEntity arrowLeft = new ThematicArrowEntity(thematicArrowEntity.method_5864(), t.method_37908(), attacker, thematicArrowEntity.getBowItem(), thematicArrowEntity.getArrow());
            arrowLeft.method_33574(t.method_19538());

            class_243 leveL = t.method_18798();

            // Rotates the velocity about the vertical axis by 0.35 to 0.6 radians; the right copy
            // below uses the negated range.
            arrowLeft.method_18799(leveL.method_1024(0.35f + Thematic.random().nextFloat() * 0.25f));

            // Damage and critical state are copied from the parent arrow.
            arrowLeft.method_7438(thematicArrowEntity.method_7448());
            arrowLeft.method_7439(thematicArrowEntity.method_7443());
            // Spawned copies are marked as exhausted so they don't split again
            PersistentDataComponent arrowDataLeft = EntityComponents.PERSISTENT_DATA_COMPONENT.get(arrowLeft);
            arrowDataLeft.set("multishot_count", class_2497.method_23247(6));

            t.method_37908().method_8649(arrowLeft);




            ThematicArrowEntity arrowRight = new ThematicArrowEntity(thematicArrowEntity.method_5864(), t.method_37908(), attacker, thematicArrowEntity.getBowItem(), thematicArrowEntity.getArrow());
            arrowRight.method_33574(t.method_19538());

            class_243 rght = t.method_18798();

            arrowRight.method_18799(rght.method_1024(-0.35f - Thematic.random().nextFloat() * 0.25f));

            arrowRight.method_7438(thematicArrowEntity.method_7448());
            arrowRight.method_7439(thematicArrowEntity.method_7443());
            PersistentDataComponent arrowDataRight = EntityComponents.PERSISTENT_DATA_COMPONENT.get(arrowRight);
            arrowDataRight.set("multishot_count", class_2497.method_23247(6));

            t.method_37908().method_8649(arrowRight);

            // The parent's count rises by one, e.g. 2 becomes 3, so it may split three more times.
            component.set("multishot_count", class_2497.method_23247(count+1));
        }

    }

}
