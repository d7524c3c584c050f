/*
 * Puts out fire. On a block hit it halts the arrow at the hit point and, when a player owner is
 * allowed to edit there, clears fire-related blocks next to the hit face. On an entity hit it
 * extinguishes a burning target the player may hit. Both paths stop early when the world's client
 * flag field_9236 is set, so block and entity changes happen only on the server. extinguishFire is
 * the per-position step shared by the block path.
 */
package bond.thematic.api.registries.armors.effect;

import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_3481;
import net.minecraft.class_3922;
import net.minecraft.class_3965;
import net.minecraft.class_5540;

public class DistinguishEffect implements AbilityEffect {
    /**
     * Registration happens here, so creating the shared instance in AbilityEffects is what makes
     * this effect known to AbilityEffectRegistry.
     */
    public DistinguishEffect() {
        AbilityEffectRegistry.registerEffect(this);
    }

    /**
     * Only class_1665 projectiles are handled; any other projectile type gets no effect at all.
     */
    public void effect(class_3965 blockHitResult, class_1297 projectile) {
        if(projectile instanceof class_1665 livingProjectile) {
            // Leave the projectile stuck at the hit point
            class_243 vec3d = projectile.method_19538().method_1023(livingProjectile.method_23317(), livingProjectile.method_23318(), livingProjectile.method_23321());

            projectile.method_18799(vec3d);
            // The velocity direction is normalised and scaled to 0.05, and the projectile is moved
            // back by that amount along it so it rests just short of the block.
            class_243 backOff = vec3d.method_1029().method_1021(0.05000000074505806);
            projectile.method_23327(livingProjectile.method_23317() - backOff.field_1352, livingProjectile.method_23318() - backOff.field_1351, livingProjectile.method_23321() - backOff.field_1350);
            livingProjectile.method_24830(true);
            livingProjectile.field_7574 = 7;
            livingProjectile.method_7439(false);
            livingProjectile.method_7451((byte)0);

            // The position and state updates above run on both sides; the block edits below run
            // only where field_9236 is false.
            if(projectile.method_37908().field_9236)
                return;

            class_2338 blockPos = blockHitResult.method_17777();

            // When the owner is not a player, blocks are left untouched.
            if(livingProjectile.method_24921() instanceof class_1657 player){
                boolean isInClaims = false;
                // Entries must have the form "namespace:path" and are compared with the current
                // world's registry key; "minecraft:the_nether" gives namespace minecraft and path
                // the_nether. An entry without a colon makes index 1 throw.
                for(String identifier : Thematic.config.noGriefWorlds()){
                    class_2960 identifier1 = class_2960.method_43902(identifier.split(":")[0], identifier.split(":")[1]);
                    if(identifier1 != null && player.method_37908().method_44013().method_29177() != null && identifier1.equals(player.method_37908().method_44013().method_29177())){
                        isInClaims = true;
                        break;
                    }
                }

                // Any one of three refusals stops the edit: ThematicHelper.canGrief denying the
                // position, the world being on the no-grief list, or method_7343 rejecting the
                // position and face for a class_1802.field_8162 stack.
                if(!ThematicHelper.canGrief(player, blockPos, false) || isInClaims || !player.method_7343(blockPos, blockHitResult.method_17780(), new class_1799(class_1802.field_8162)))
                    return;

                class_2350 direction = blockHitResult.method_17780();
                class_2338 blockPos1 = blockHitResult.method_17777();
                // blockPos2 is the block touching the hit face. Stepping back opposite the face
                // reaches the struck block itself, so both positions are checked.
                class_2338 blockPos2 = blockPos1.method_10093(direction);

                this.extinguishFire(blockPos2, player.method_37908(), player);
                this.extinguishFire(blockPos2.method_10093(direction.method_10153()), player.method_37908(), player);

                // After that, every neighbour of blockPos2 in the direction set
                // class_2350.class_2353.field_11062 is checked too.
                for(class_2350 direction2 : class_2350.class_2353.field_11062) {
                    this.extinguishFire(blockPos2.method_10093(direction2), player.method_37908(), player);
                }
            }
        }
    }

    /**
     * Only the first matching branch runs. A block in the class_3481.field_21952 tag is removed; a
     * class_5540 match goes to method_31614; a class_3922 match plays world event 1009, calls
     * method_29288 and gets its field_17352 property set to false. Any other block is left as it
     * is.
     */
    public void extinguishFire(class_2338 pos, class_1937 world, class_1309 livingEntity) {

        class_2680 blockState = world.method_8320(pos);
        if(blockState.method_26164(class_3481.field_21952)) {
            world.method_8650(pos, false);
        } else if(class_5540.method_35245(blockState)) {
            class_5540.method_31614(null, blockState, world, pos);
        } else if(class_3922.method_23896(blockState)) {
            world.method_8444(null, 1009, pos, 0);
            class_3922.method_29288(livingEntity, world, pos, blockState);
            world.method_8501(pos, (class_2680) blockState.method_11657((class_2769) class_3922.field_17352, Boolean.valueOf(false)));
        }

    }


    /**
     * Only a player shooter has any effect, and only when the target accepts being hit by that
     * player; then method_5646 is called if method_5809 reports true for the target.
     */
    public void effect(class_1297 projectile, class_1309 target, class_1309 shooter, float damageModifier) {
        if(target.method_37908().field_9236)
            return;

        if(shooter instanceof class_1657 player) {
            if(!target.thematic$canHit(player))
                return;

            if(target.method_5809())
                target.method_5646();
        }
    }

    @Override
    public class_2960 identifier() {
        return class_2960.method_43902("thematic", "distinguish");
    }




}
