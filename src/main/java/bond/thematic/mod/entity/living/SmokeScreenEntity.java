/*
 * A projectile whose method_5773 override drives all of its behaviour. When field_6012 is a
 * multiple of 20, it puts one PURPLE_GAS particle near its position. Every tick it then gathers
 * the class_1309 entities in its box that pass method_5805. While its owner is a class_1657 with
 * "smokescreen" active, each gathered entity that passes thematic$canHit against the owner has
 * independent random chances, each tick, to get status effects it does not already have. In every
 * other case the tick ends in method_31472.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.entity.ThematicPersistentProjectileEntity;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.List;
import java.util.Random;

import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_3414;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public class SmokeScreenEntity extends ThematicPersistentProjectileEntity {
    
    private final Random random = new Random();

    public SmokeScreenEntity(class_1299<? extends SmokeScreenEntity> entityType, class_1937 world) {
        super(entityType, world);
    }

    public SmokeScreenEntity(class_1937 world) {
        this(ThematicEntities.SMOKE_SCREEN_ENTITY_ENTITY_TYPE, world);
    }

    public SmokeScreenEntity(class_1937 world, class_1657 playerEntity){
        super(ThematicEntities.SMOKE_SCREEN_ENTITY_ENTITY_TYPE, world);
        this.method_7432(playerEntity);
        this.field_7572 = class_1665.class_1666.field_7592;
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // With field_6012 % 20 == 0 the particle is added on one tick in twenty, for example 0, 20
        // and 40; the other ticks run only the code below.
        if (field_6012 % 20 == 0){
            // calculate particle spawn position
            double sourceX = this.method_19538().field_1352;
            double sourceY = this.method_19538().field_1351;
            double sourceZ = this.method_19538().field_1350;

            // calculate random offset values within certain range
            double offsetRange = 0.5; // adjust this value to change the range of random offsets
            // Each offset is (r - 0.5) * 0.5 with r in [0, 1), so it lies in [-0.25, 0.25); r =
            // 0.9 gives 0.2.
            double offsetX = (Thematic.random.nextDouble() - 0.5) * offsetRange;
            double offsetY = (Thematic.random.nextDouble() - 0.5) * offsetRange;
            double offsetZ = (Thematic.random.nextDouble() - 0.5) * offsetRange;

            // spawn particle at random offset position
            this.method_37908().method_8406(ThematicParticleTypes.PURPLE_GAS, sourceX + offsetX, sourceY + offsetY, sourceZ + offsetZ, 0, 0.0125, 0);
        }

        // The list is built on every tick, before the owner check, but it is only used while the
        // owner is a player with the ability active.
        List<class_1309> entities = this.method_37908().method_8390(class_1309.class, this.method_5829(), class_1309::method_5805);

        // Applies random status effects to the entities inside the smoke
        if (this.method_24921() instanceof class_1657 playerEntity && AbilityUtils.isActive(playerEntity, "smokescreen")){
            for (class_1309 living : entities){
                // The owner is checked again as class_1309 so that thematic$canHit can take it; a
                // class_1657 owner always passes the cast, so only canHit filters here.
                if (this.method_24921() instanceof class_1309 attacking && living.thematic$canHit(attacking)){
                    // Each roll is separate and happens every tick. A chance of 1 in 30 over 20
                    // ticks gives an entity without the effect about 1 - (29/30)^20 ≈ 49% odds of
                    // getting it. nextInt(10, 30) gives durations of 10 to 29, with amplifier 99.
                    // An effect already present is neither stacked nor refreshed.
                    if (Thematic.random.nextInt(30) == 1 && !living.method_6059(ThematicStatusEffects.field_5911)){
                        class_1293 statusEffectInstance = new class_1293(ThematicStatusEffects.field_5911, Thematic.random.nextInt(10, 30), 99);
                        living.method_6092(statusEffectInstance);
                    }
                    if (Thematic.random.nextInt(30) == 1 && !living.method_6059(ThematicStatusEffects.field_5919)){
                        class_1293 statusEffectInstance = new class_1293(ThematicStatusEffects.field_5919, Thematic.random.nextInt(10, 30), 99);
                        living.method_6092(statusEffectInstance);
                    }
                    // STAGGER has the most likely roll, 1 in 10, with a duration of 20 to 49 at
                    // amplifier 80.
                    if (Thematic.random.nextInt(10) == 1 && !living.method_6059(ThematicStatusEffects.STAGGER)){
                        class_1293 statusEffectInstance = new class_1293(ThematicStatusEffects.STAGGER, Thematic.random.nextInt(20, 50), 80);
                        living.method_6092(statusEffectInstance);
                    }
                    // MOTION, at 1 in 50, gets only 1 to 4 from nextInt(1, 5).
                    if (Thematic.random.nextInt(50) == 1 && !living.method_6059(ThematicStatusEffects.MOTION)){
                        class_1293 statusEffectInstance = new class_1293(ThematicStatusEffects.MOTION, Thematic.random.nextInt(1, 5), 80);
                        living.method_6092(statusEffectInstance);
                    }
                    // This is the least likely roll, 1 in 60, with a duration of 10 to 39 at
                    // amplifier 20.
                    if (Thematic.random.nextInt(60) == 1 && !living.method_6059(ThematicStatusEffects.field_5899)){
                        class_1293 statusEffectInstance = new class_1293(ThematicStatusEffects.field_5899, Thematic.random.nextInt(10, 40), 20);
                        living.method_6092(statusEffectInstance);
                    }
                }
            }
        }

        // Only a player owner can keep the entity. With armor and smokescreen active, the tick
        // returns early. With armor but the ability off, method_8437 runs at the current position
        // with 0.15 before method_31472. Without armor, method_31472 runs alone.
        if (method_24921() instanceof class_1657 playerEntity){
            ThematicArmor armor = ThematicHelper.getArmor(playerEntity);
            if (armor != null){
                if (AbilityUtils.isActive(playerEntity, "smokescreen")){
                    return;
                }
                this.method_37908().method_8437(this, this.method_23317(), this.method_23318(), this.method_23321(), (float) 0.15, class_1937.class_7867.field_40888);
                method_31472();
            } else
                method_31472();
        }
        // Any tick that did not return early reaches this, including one whose method_24921 is
        // null or is not a player.
        method_31472();
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) { }

    @Override
    public class_2487 method_5647(class_2487 nbt) {
        // The compound is returned as given, and method_5652 below ignores its argument, so this
        // class writes or reads no fields of its own through them.
        return nbt;
    }

    @Override
    public void method_5652(class_2487 nbt) { }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        // method_31472 on a block hit runs only when field_9236 is false.
        if (!this.method_37908().field_9236) {
            this.method_31472();
        }
    }

    @Override
    protected class_1799 method_7445() {
        return new class_1799(class_1802.field_8162);
    }

    @Override
    public class_3414 method_7440() {
        return null;
    }

}
