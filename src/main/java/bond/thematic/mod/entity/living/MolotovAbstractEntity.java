/*
 * Thrown projectile that bursts into fire on impact. A block hit bursts at the projectile's own
 * position and an entity hit at that entity's position. That position only places the circle
 * particles, while targets come from a box 15 blocks wider than the projectile's bounding box.
 * Only a living owner causes any effect. Every living entity in the box, except the owner and
 * those thematic$canHit rejects, is set alight and damaged. The defaults are 20 damage and 220
 * fire ticks unless the owner's MolotovAbility supplies values.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.entity.AbstractExplodeThrowableEntity;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.abilities.MolotovAbility;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_3417;
import net.minecraft.class_3966;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class MolotovAbstractEntity extends AbstractExplodeThrowableEntity implements GeoEntity {
    private final AnimatableInstanceCache animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);
    protected class_1309 shooter;

    public MolotovAbstractEntity(class_1937 world) {
        super(ThematicEntities.MOLOTOV_ENTITY, world, null);
    }

    public MolotovAbstractEntity(class_1937 world, class_1309 shooter) {
        super(ThematicEntities.MOLOTOV_ENTITY, world, shooter);
        this.method_7432(shooter);
    }

    protected void method_7488(class_239 hitResult) {
        // The two checks compare against different result types, so at most one explode call runs
        // per hit; any other result type does nothing.
        if (hitResult.method_17783().equals(class_239.class_240.field_1332)) {
            this.explode(this.method_37908(), this.method_24515());
        }

        if (hitResult.method_17783().equals(class_239.class_240.field_1331)) {
            this.explode(this.method_37908(), ((class_3966)hitResult).method_17782().method_24515());
        }

    }

    protected boolean method_34713(class_1657 player) {
        return false;
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animatableInstanceCache;
    }

    protected void explode(class_1937 world, class_2338 pos) {
        // This runs before the owner check, so method_31472 is called on every burst, even when an
        // ownerless projectile deals no damage.
        this.method_31472();
        if(this.method_24921() instanceof class_1309 livingEntity) {
            ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(livingEntity.method_37908(), pos.method_46558(), new CircleParticle(2.0F, 15.0F, 64, ThematicParticleTypes.field_11240));
            // The box is built from this entity's bounding box, not from pos, so for an entity hit
            // the targets can sit off-centre from the particles.
            List<class_1309> entities = AbilityUtils.aoeTargets(world, this.method_5829().method_1014(15.0));

            method_5783(class_3417.field_15081, 1.0f, 1.0f);

            float damage = 20f;
            int fireTicks = 220;

            // When the owner has a MolotovAbility, its damage and duration replace both defaults;
            // the int cast truncates, so a duration of 300.9 becomes 300 fire ticks.
            MolotovAbility ability = (MolotovAbility) ThematicHelper.getInstanceOf(livingEntity, MolotovAbility.class);
            if(ability != null) {
                damage = (float) ability.damage(livingEntity);
                fireTicks = (int) ability.duration(livingEntity);
            }

            for(class_1309 entity : entities) {
                if(!livingEntity.thematic$canHit(entity) || livingEntity == entity) continue;
                entity.method_20803(fireTicks);
                entity.method_33572(true);
                entity.method_5643(livingEntity.method_48923().method_48812(livingEntity), damage);
            }

        }
    }
}
