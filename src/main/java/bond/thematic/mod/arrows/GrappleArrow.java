/*
 * Turns the arrow into a grappling hook. An entity or block hit sets ATTACHED and records a HIT
 * position, and from then on each tick pulls the living owner toward the arrow until discardHook
 * releases it. The hit handlers, tick and discardHook share state through the arrow's method_5841
 * keys ATTACHED, HIT and BOW_ITEM. discardHook also clears the owner's "grapple_arrow" entry and
 * calls GrappleGun.destroyHook.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.projectile.IUtilityEffect;
import bond.thematic.api.registries.entity.ThematicArrowEntity;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.item.weapons.GrappleGun;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public class GrappleArrow extends ThematicArrow implements IUtilityEffect {
    public GrappleArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public boolean onEntityHit(ThematicArrowEntity projectile, class_1297 attacker, class_3966 entityHitResult) {
        if (!super.onEntityHit(projectile, attacker, entityHitResult)) return false;
        if (entityHitResult.method_17782() != null) {
            projectile.method_5841().method_12778(ThematicArrowEntity.ATTACHED, true);
            // HIT is the struck entity's position with each coordinate cast to int, which
            // truncates toward zero, so x = -3.7 is stored as -3 and 3.7 as 3.
            projectile.method_5841().method_12778(ThematicArrowEntity.HIT, new class_2338(new class_2382((int) entityHitResult.method_17782().method_19538().field_1352, (int) entityHitResult.method_17782().method_19538().field_1351, (int) entityHitResult.method_17782().method_19538().field_1350)));
        }
        return true;
    }

    @Override
    public void onCollision(class_1297 projectile, class_239 hitResult) {

    }

    @Override
    public void applySpecialUtilityEffect(class_1937 world, class_243 pos, class_1309 attacker, class_1309 target) {

    }

    @Override
    public void onBlockHit(class_3965 blockHitResult) {
        super.onBlockHit(blockHitResult);
        if (arrowEntity != null) {
            arrowEntity.method_5841().method_12778(ThematicArrowEntity.ATTACHED, true);
            // Unlike the entity case, the attach point is the arrow's own position, not the block
            // in blockHitResult.
            arrowEntity.method_5841().method_12778(ThematicArrowEntity.HIT, new class_2338(new class_2382((int) arrowEntity.method_19538().field_1352, (int) arrowEntity.method_19538().field_1351, (int) arrowEntity.method_19538().field_1350)));
        }
    }

    @Override
    public void tick(ThematicArrowEntity entity) {
        super.tick(entity);
        // Pulling needs a class_1309 owner, and a missing or non-living owner discards the hook at
        // once. An unattached hook with a living owner just keeps flying.
        if(entity != null && entity.method_24921() != null && entity.method_24921() instanceof class_1309 livingEntity){
            if(entity.method_5841().method_12789(ThematicArrowEntity.ATTACHED)) {
                grappleEntity(livingEntity, entity);
            }
        } else if(entity != null) {
            discardHook(entity);
        }
    }

    public void discardHook(ThematicArrowEntity entity){
        if(entity != null) {
            if (entity.method_24921() instanceof class_1309 livingEntity) {
                AbilityUtils.storeEntity(livingEntity, "grapple_arrow", null);
            }
            class_1799 grappleGun = entity.method_5841().method_12789(ThematicArrowEntity.BOW_ITEM);
            entity.method_5841().method_12778(ThematicArrowEntity.ATTACHED, false);
            GrappleGun.destroyHook(entity.method_37908(), grappleGun);
            entity.method_31472();
        }
    }

    public void grappleEntity(class_1309 livingEntity, ThematicArrowEntity entity){
        if(entity != null) {
            // Strength is damage() / 100, so 25 gives 0.25, and a damage of zero or below falls
            // back to 0.1.
            double pullStrength = options.damage() > 0 ? (options.damage() / 100.0) : 0.1;
            // Owner minus hook, scaled by the negated strength, points from the owner to the hook.
            // With the owner at x = 10, the hook at x = 0 and strength 0.25, x becomes -2.5, so
            // the pull shrinks as the gap closes.
            livingEntity.method_18799(new class_243(livingEntity.method_23317() - entity.method_23317(), livingEntity.method_23318() - entity.method_23318(), livingEntity.method_23321() - entity.method_23321()).method_1021(-pullStrength));
            livingEntity.field_6007 = true;
            livingEntity.field_6037 = true;
            // Once method_21751 is true for the owner, the hook is released and the pull ends.
            if (livingEntity.method_21751()) {
                discardHook(entity);
            }
        }
    }
}
