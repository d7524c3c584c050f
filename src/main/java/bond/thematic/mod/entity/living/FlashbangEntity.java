/*
 * A thrown flashbang with a GeckoLib model and no animations, which cannot be picked up. A block
 * hit explodes it at its own block position; an entity hit explodes it at that entity's position.
 * The explosion only acts when the owner is a living entity. It then plays a sound, and every
 * entity that AbilityUtils.aoeTargets returns within 30 blocks, that the owner can hit and that is
 * not the owner, gets a circle particle and the flashed effect for 50 ticks at amplifier 1,
 * credited to the owner. The projectile is discarded after the explosion in every case.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.entity.AbstractExplodeThrowableEntity;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_3417;
import net.minecraft.class_3966;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class FlashbangEntity extends AbstractExplodeThrowableEntity implements GeoEntity {
    private final AnimatableInstanceCache animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);
    protected class_1309 shooter;

    public FlashbangEntity(class_1937 world) {
        super(ThematicEntities.FLASHBANG_ENTITY, world, null);
    }

    public FlashbangEntity(class_1937 world, class_1309 shooter) {
        super(ThematicEntities.FLASHBANG_ENTITY, world, shooter);
        // Sets the owner, which is what the explosion reads.
        this.method_7432(shooter);
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        // Explode immediately where the projectile hit
        if(hitResult.method_17783().equals(class_239.class_240.field_1332)) {
            // For a block hit, the flashbang's own block position is used rather than the position
            // of the block that was hit.
            explode(this.method_37908(), this.method_24515());
        }
        if(hitResult.method_17783().equals(class_239.class_240.field_1331)) {
            explode(this.method_37908(), ((class_3966)hitResult).method_17782().method_24515());
        }
    }

    //cannot be picked up
    @Override
    protected boolean method_34713(class_1657 player) {
        return false;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animatableInstanceCache;
    }

    @Override
    protected void explode(class_1937 world, class_2338 pos) {
        if(method_24921() instanceof class_1309 livingEntity) {
            // A one-block box at the explosion point grown 30 blocks on every side, which makes a
            // 61-block cube.
            List<class_1309> entities = AbilityUtils.aoeTargets(world, new class_238(pos).method_1014(30));
            this.method_5783(class_3417.field_14917, 1.0f, 1.0f);
            for(class_1309 entity : entities) {
                // Here the owner's thematic$canHit is asked about each target. The identity check
                // keeps the thrower from blinding themselves.
                if(livingEntity.thematic$canHit(entity) && livingEntity != entity) {
                    ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(entity.method_37908(), entity.method_19538(), new CircleParticle(0.25f, 2.0f, 64, ThematicParticleTypes.field_11248));
                    entity.method_37222(new class_1293(ThematicStatusEffects.FLASHED, 50, 1), livingEntity);
                }
            }
        }
        // Runs even when the owner check fails, so an ownerless flashbang simply vanishes.
        this.method_31472();
    }



}
