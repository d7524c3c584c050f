/*
 * Each active tick, if the ability's target is a living entity, this spawns a tornado particle
 * system at that entity, damages it on behalf of the player, adds a small upward push and clears
 * its fall distance. When the target is airborne, a mutable block position walks down from the
 * target's block until it reaches a non-air block or the world's bottom, so the tornado is placed
 * at ground level. requiresTarget returns true, so the ability reports that it needs a target.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_243;

public class WhirlwindAmbushAbility extends ThematicAbility implements ITemporarilyActiveAbility {
    public WhirlwindAmbushAbility(String abilityId, IAbilityLike.AbilityType pressType) {
        super(abilityId, pressType);
    }

    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {
        class_1297 target = this.getTarget(playerEntity);
        if (target instanceof class_1309 targetEntity) {
            double tornadoY = targetEntity.method_23318();
            // Only airborne targets need the ground search; a grounded target keeps its own Y as
            // the tornado height.
            if (!targetEntity.method_24828()) {
                // Find ground level for better particle placement
                class_2338.class_2339 mutable = targetEntity.method_24515().method_25503();
                while (mutable.method_10264() > targetEntity.method_37908().method_31607() && 
                       targetEntity.method_37908().method_8320(mutable).method_26215()) {
                    mutable.method_10100(0, -1, 0);
                }
                // If the scan stopped at the world's bottom, tornadoY keeps the target's height;
                // otherwise the tornado sits one above the solid block, e.g. air below the target
                // down to a block at Y 63 gives 64.
                if (mutable.method_10264() > targetEntity.method_37908().method_31607()) {
                    tornadoY = mutable.method_10264() + 1.0;
                }
            }
            ThematicParticleSystems.ROARING_SKIES_TORNADO.spawn(
                targetEntity.method_37908(), 
                new class_243(targetEntity.method_23317(), tornadoY, targetEntity.method_23321()), 
                new CircleParticle(0, 0, 0, ThematicParticleTypes.field_11203)
            );
            targetEntity.method_5643(playerEntity.method_48923().method_48802(playerEntity), (float)this.damage(playerEntity));
            // The 0.25 upward push repeats on every active tick; the flag marks the velocity as
            // changed, and zeroing fall distance keeps the repeated lift from building up fall
            // damage.
            targetEntity.method_5762(0.0, (double)0.25f, 0.0);
            targetEntity.field_6037 = true;
            targetEntity.field_6017 = 0.0f;
        }
    }

    @Override
    public boolean requiresTarget() {
        return true;
    }


}
