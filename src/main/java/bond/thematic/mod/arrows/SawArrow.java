/*
 * Arrow with zero base damage that breaks a class_2465 block it strikes when the owning player may
 * grief there. Entity hits are deferred to handleArrowCollision with the flag true.
 * applySpecialUtilityEffect gives a target BLEED using duration() and amplifier().
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.projectile.IUtilityEffect;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2465;
import net.minecraft.class_2680;
import net.minecraft.class_3965;

public class SawArrow extends ThematicArrow implements IUtilityEffect {
    public SawArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
        this.damage = 0;
    }

    // Cuts through pillar blocks it hits; entity hits bleed
    @Override
    public void onCollision(class_1297 entity, class_239 hitResult) {
        // Nothing happens where field_9236 is set, not even removal.
        if(entity.method_37908().field_9236) return;

        if(hitResult.method_17783().equals(class_239.class_240.field_1332)) {
            // A field_1332 result that is not a class_3965 skips the cut but still removes the
            // arrow.
            if(hitResult instanceof class_3965 blockHit){
                class_2338 blockPos = blockHit.method_17777();
                class_2680 blockState = entity.method_37908().method_8320(blockPos);
                if (blockState.method_26204() instanceof class_2465 && arrowEntity.method_24921() instanceof class_1657 player && ThematicHelper.canGrief(player, blockPos, false)) {
                    entity.method_37908().method_8651(blockPos, true, arrowEntity.method_24921());
                }
            }
        } else if(hitResult.method_17783().equals(class_239.class_240.field_1331)){
            // Entity hits return here, so this method does not remove the arrow for them.
            handleArrowCollision(entity, hitResult, true);
            return;
        }
        // Reached for block hits, cut or not, and for any other hit type such as field_1333.
        entity.method_31472();
    }

    @Override
    public void applySpecialUtilityEffect(class_1937 world, class_243 pos, class_1309 attacker, class_1309 target) {
        // Both values are truncated to int, so an amplifier of 2.9 becomes 2.
        target.method_6092(new class_1293(ThematicStatusEffects.BLEED, (int) duration(), (int) amplifier()));
    }
}
