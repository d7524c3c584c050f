/*
 * A fletchette projectile that only acts when it hits a living entity, its owner is a player, the
 * target's thematic$canHit check against that player passes and the player has Thematic armor.
 * Damage, effect duration and bleed amplifier come from the player's "fletchette" ability when
 * present; otherwise 22 damage with zero-duration effects is used. With the ability, the hit also
 * sets that ability's cooldown to three times its normal value. After dealing damage and applying
 * three effects the projectile is discarded. Any failed check returns without discarding it, and
 * it cannot be picked up.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.entity.ThematicPersistentProjectileEntity;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.abilities.FletchetteAbility;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3966;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class FletchetteEntity extends ThematicPersistentProjectileEntity implements GeoAnimatable {

    private final AnimatableInstanceCache animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);

    public FletchetteEntity(class_1937 world) {
        this(ThematicEntities.FLETCHETTE, world);
    }

    public FletchetteEntity(class_1937 world, class_1657 player) {
         this(ThematicEntities.FLETCHETTE, world);
         this.method_7432(player);
    }

    public FletchetteEntity(class_1299<? extends ThematicPersistentProjectileEntity> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    public void method_7454(class_3966 entityHitResult) {
        if(entityHitResult.method_17782() instanceof class_1309 livingEntity) {
            // Returns without discarding, so an ownerless fletchette stays in the world after the
            // hit.
            if(this.method_24921() == null)return;
            if(this.method_24921() instanceof class_1657 playerEntity) {
                if(livingEntity.thematic$canHit(playerEntity)) {
                    ThematicArmor armor = ThematicHelper.getArmor(playerEntity);
                    if(armor == null)return;
                    float damage;
                    int duration;
                    int amplifier;
                    if (ThematicHelper.getAbility(playerEntity, "fletchette") instanceof FletchetteAbility fletchetteAbility) {
                        damage = (float) fletchetteAbility.damage(playerEntity);
                        duration = (int)fletchetteAbility.duration(playerEntity);
                        amplifier = (int)fletchetteAbility.amplifier(playerEntity);
                        // Triples the normal cooldown; for example, a cooldown of 20 becomes 60.
                        fletchetteAbility.setCooldown(playerEntity, (fletchetteAbility.cooldown(playerEntity)) * 3.0);
                    } else {
                        // Fallback when the player has no fletchette ability: only the damage is
                        // non-zero, so the three effects are created with 0 duration.
                        damage = 22f;
                        duration = 0;
                        amplifier = 0;
                    }
                    livingEntity.method_5643(livingEntity.method_48923().method_48802(playerEntity), damage);
                    // The first effect runs for the full duration at amplifier 99. Stagger
                    // (amplifier 8) and bleed run for half the duration, rounded down by integer
                    // division, so 45 gives 22.
                    livingEntity.method_6092(new class_1293(ThematicStatusEffects.field_5919, duration, 99));
                    livingEntity.method_6092(new class_1293(ThematicStatusEffects.STAGGER, duration / 2, 8));
                    livingEntity.method_6092(new class_1293(ThematicStatusEffects.BLEED, duration / 2, amplifier));
                    this.method_31472();
                }
            }
        }
    }

    @Override
    protected boolean method_34713(class_1657 player) {
        return false;
    }

    @Override
    protected class_1799 method_7445() {
        return class_1799.field_8037;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animatableInstanceCache;
    }

    @Override
    public double getTick(Object object) {
        // The animation clock is fixed at 0.
        return 0;
    }
}
