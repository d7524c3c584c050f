/*
 * A fire projectile breathed by a player. On the client, each tick spawns five flame particles at
 * its position, four with small random drift; it is discarded once its age passes 70. An entity
 * hit deals damage scaled by current speed and base damage, capped at 4, and sets targets that are
 * not already burning on fire; the projectile is not discarded there. A block hit stops the
 * projectile and, on the server, may ignite the hit block.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.entity.ThematicPersistentProjectileEntity;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public class FireBreathEntity extends ThematicPersistentProjectileEntity {

    public FireBreathEntity(class_1299<? extends FireBreathEntity> entityType, class_1937 world) {
        super(entityType, world);
    }
    public FireBreathEntity(class_1937 world) {
        this(ThematicEntities.FIRE_BREATH_ENTITY_TYPE, world);
    }

    public FireBreathEntity(class_1937 world, class_1657 playerEntity, float damage) {
        super(ThematicEntities.FIRE_BREATH_ENTITY_TYPE, world);
        method_7432(playerEntity);
        // The damage passed in is the base value that the entity-hit formula multiplies by speed.
        this.method_7438(damage);
        this.field_7572 = class_1665.class_1666.field_7592;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Particles are client-only; the server skips this block.
        if(this.method_37908().field_9236) {
            method_37908().method_8406(class_2398.field_11240, this.method_23317(), this.method_23318(), this.method_23321(), getRandomVel(), getRandomVel(), getRandomVel());
            method_37908().method_8406(class_2398.field_11240, this.method_23317(), this.method_23318(), this.method_23321(), getRandomVel(), getRandomVel(), getRandomVel());
            method_37908().method_8406(class_2398.field_11240, this.method_23317(), this.method_23318(), this.method_23321(), 0, 0, 0);
            method_37908().method_8406(class_2398.field_11240, this.method_23317(), this.method_23318(), this.method_23321(), getRandomVel(), getRandomVel(), getRandomVel());
            method_37908().method_8406(class_2398.field_11240, this.method_23317(), this.method_23318(), this.method_23321(), getRandomVel(), getRandomVel(), getRandomVel());
        }
        if(this.field_6012 > 70) {
            this.method_31472();
        }
    }


    public double getRandomVel() {
        // Returns a value strictly between -0.03 and 0.03, with the sign chosen by a coin flip.
        return this.field_5974.method_43056() ? this.field_5974.method_43058() * 0.03 : -this.field_5974.method_43058() * 0.03;
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        float velocity = (float) this.method_18798().method_1033();
        // Damage is ceil(clamp(speed × base damage, 0, 4)). For example, speed 1.5 with base 2
        // gives 3.0, so 3 damage. Any product above 4 deals 4, whatever the base damage.
        int i = class_3532.method_15384(class_3532.method_15350((double) velocity * this.method_7448(), 0.0D, 4.0D));
        // A missed result removes the projectile without doing anything else.
        if (entityHitResult.method_17783() == class_239.class_240.field_1333) {
            this.method_31472();
            return;
        }
        if (entityHitResult.method_17782() != null && method_24921() != null) {
            // thematic$canHit is called on the target with the owner as the argument; only a
            // passing check deals damage.
            if (entityHitResult.method_17782() instanceof class_1309 entity && entity.thematic$canHit((class_1309)method_24921())) {
                entity.method_5643(entity.method_48923().method_48802((class_1657)method_24921()), i);
                if(!entity.method_5809()) {
                    // Only a target that is not already burning is set alight, so an existing fire
                    // is not reset.
                    entity.method_5639(2);
                }
            }
        } else {
            // A hit with no entity or no owner removes the projectile.
            this.method_31472();
        }
    }

    @Override
    public boolean method_5753() {
        return true;
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        // Moves the projectile to the hit point, then backs it off 0.05 along its motion so it
        // rests just outside the block. It is marked as in the ground with shake 7, critical off
        // and pierce level 0.
        class_243 vec3d = blockHitResult.method_17784().method_1023(this.method_23317(), this.method_23318(), this.method_23321());
        this.method_18799(vec3d);
        class_243 backOff = vec3d.method_1029().method_1021(0.05F);
        this.method_23327(this.method_23317() - backOff.field_1352, this.method_23318() - backOff.field_1351, this.method_23321() - backOff.field_1350);
        this.field_7588 = true;
        this.field_7574 = 7;
        this.method_7439(false);
        this.method_7451((byte)0);
        // Removal and ignition happen only on the server.
        if (!this.method_37908().field_9236) {
            this.method_31472();
            class_2338 block = blockHitResult.method_17777();
            if(method_24921() instanceof class_1657 player) {
                if(ThematicHelper.canGrief(player, block, false)) {
                    // The block is only ignited when the space above it is air and the owner may
                    // grief at that position.
                    if(player.method_37908().method_8320(block.method_10069(0, 1, 0)).method_26204() == class_2246.field_10124) {
                        ThematicHelper.igniteBlock(player, block, blockHitResult, this.method_5770());
                    }
                }
            }
        }
    }

    @Override
    protected class_1799 method_7445() {
        // Returns a single stack of one fixed item.
        return new class_1799(class_1802.field_8162);
    }


    @Override
    public class_3414 method_7440() {
        return class_3417.field_27853;
    }
}
