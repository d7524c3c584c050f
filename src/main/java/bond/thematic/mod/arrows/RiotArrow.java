/*
 * On the server, fills three stacked layers around the target with class_2246.field_10529 when a
 * player-owned arrow hits a block or entity. ThematicHelper.canGrief is checked for the centre and
 * again for each position filled. The arrow is removed after every collision, hit or not.
 * createPowder reads its owner from the arrowEntity field, not from the entity passed to
 * onCollision.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.projectile.IUtilityEffect;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.GadgetUtil;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3966;

public class RiotArrow extends ThematicArrow implements IUtilityEffect {
    public RiotArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public void onCollision(class_1297 entity, class_239 hitResult) {
        if(entity.method_37908().field_9236) return;

        // Only field_1332 and field_1331 hits from a class_1657 owner are acted on, and any other
        // hit type or owner skips to the removal below.
        if((hitResult.method_17783().equals(class_239.class_240.field_1332) || hitResult.method_17783().equals(class_239.class_240.field_1331)) && arrowEntity.method_24921() instanceof class_1657 player){
            class_2338 targetPos;
            // A block hit centres on the arrow, while an entity hit centres on the hit entity's
            // position.
            if(hitResult.method_17783().equals(class_239.class_240.field_1332)) targetPos = arrowEntity.method_24515(); else targetPos = ((class_3966) hitResult).method_17782().method_24515();
            if(ThematicHelper.canGrief(player, targetPos, false)) {
                createPowder((class_3218) arrowEntity.method_37908(), targetPos);
            }
        }
        entity.method_31472();
    }

    @Override
    public void applySpecialUtilityEffect(class_1937 world, class_243 pos, class_1309 attacker, class_1309 target) {

    }

    public void createPowder(class_3218 serverWorld, class_2338 blockPos){
        // The layer radius is 2 while the owner has "double_arrow" active, else 1.
        boolean doubleArrow = AbilityUtils.isActive((class_1309) arrowEntity.method_24921(), "double_arrow");
        // The owner must be a class_3222 here, or the cast throws ClassCastException.
        class_3222 player = (class_3222) arrowEntity.method_24921();
        // Each of the three calls fills one layer, at y offsets 0, 1 and 2 from
        // blockPos.method_46558(), skipping any position canGrief refuses.
        GadgetUtil.applyCircle(blockPos.method_46558(), doubleArrow ? 2 : 1).forEach(pos -> {if(ThematicHelper.canGrief(player, pos, false)) serverWorld.method_8501(pos, class_2246.field_10529.method_9564());});
        GadgetUtil.applyCircle(blockPos.method_46558().method_1031(0,1,0), doubleArrow ? 2 : 1).forEach(pos -> {if(ThematicHelper.canGrief(player, pos, false)) serverWorld.method_8501(pos, class_2246.field_10529.method_9564());});
        GadgetUtil.applyCircle(blockPos.method_46558().method_1031(0,2,0), doubleArrow ? 2 : 1).forEach(pos -> {if(ThematicHelper.canGrief(player, pos, false)) serverWorld.method_8501(pos, class_2246.field_10529.method_9564());});
    }
}
