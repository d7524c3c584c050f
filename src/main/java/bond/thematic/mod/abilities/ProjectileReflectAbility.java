/*
 * A passive ability that gives a server player holding it a level-scaled chance to send an
 * incoming projectile back. The projectile's horizontal motion is reversed and the player becomes
 * its owner. The callback returns true only when a reflection happens.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.ProjectileHitEventCallback;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.entity.living.BeamEntity;

import net.minecraft.class_243;
import net.minecraft.class_3222;

public class ProjectileReflectAbility extends ThematicAbility {

    public ProjectileReflectAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }

    @Override
    public void serverEvents() {
        super.serverEvents();
        ProjectileHitEventCallback.EVENT.register((projectile, entity) -> {
            if (entity instanceof class_3222 playerEntity) {
                // Beam entities are never reflected.
                if((Object) projectile instanceof BeamEntity){
                    return false;
                }
                if (AbilityUtils.hasAbility(playerEntity, this.getId())) {
                    // nextFloat() is in [0,1), so the chance is level × 0.1. Level 3 gives 30%,
                    // and level 0 never reflects.
                    if (Thematic.random().nextFloat() > (1f - worn(playerEntity).options().level() * 0.1f)) {
                        class_243 velocity = projectile.method_18798();
                        // Only the horizontal components are negated. (0.5, -0.1, 1.0) becomes
                        // (-0.5, -0.1, -1.0).
                        class_243 flippedVelocity = new class_243(-velocity.field_1352, velocity.field_1351, -velocity.field_1350);

                        projectile.method_18799(flippedVelocity);
                        projectile.method_7432(playerEntity);
                        // These flags mark the projectile's velocity as changed after it was set
                        // directly.
                        projectile.field_6007 = true;
                        projectile.field_6037 = true;
                        return true;
                    }
                }
            }

            return false;
        });
    }
}
