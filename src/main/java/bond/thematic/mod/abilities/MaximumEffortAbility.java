/*
 * Grants a timed burst of power on a single press and guards the user while it lasts. On
 * activation the player gets two status effects and an animation, and a task scheduled for 500 ms
 * later sets off an explosion and cripples every living entity in a 5-block radius. The
 * constructor registers each instance as a damage listener, and onDamage answers from the shared
 * active state, so the player is shielded for as long as the ability counts as active.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.IThematicExplosion;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.LivingEntityEvents;
import bond.thematic.api.event.EventBus;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class MaximumEffortAbility extends ThematicAbility implements LivingEntityEvents.DamageCallback, ITemporarilyActiveAbility, IThematicExplosion {

    public MaximumEffortAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
        // Registration happens per instance, so each MaximumEffortAbility that is built receives
        // damage events.
        EventBus.registerDamageListener(this);
    }

    @Override
    public void onActivate(class_1657 playerEntity, class_1799 armorStack) {
        playerEntity.method_6092(new class_1293(ThematicStatusEffects.MOTION, (int) duration(playerEntity)));
        // The amplifier of 5 applies only to this second effect; both effects share the same
        // duration.
        playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5907, (int) duration(playerEntity), 5));

        AbilityUtils.triggerAnimation(playerEntity, "kaboom_revive");

        // The delay lets the animation play before the blast. The lambda captures playerEntity, so
        // the explosion is centred on wherever the player is 500 ms later.
        this.scheduleTaskMilliseconds("explode_kaboom", 500L, server -> {
            createExplosion(playerEntity, (float) damage(playerEntity), 5.0f);

            List<class_1309> livingEntities = AbilityUtils.aoeTargets(playerEntity, 5.0);

            for (class_1309 entity : livingEntities) {
                // The cast binds before the division, so this is integer division: a duration of
                // 61.7 becomes 61 and then 30 ticks.
                entity.method_6092(new class_1293(ThematicStatusEffects.CRIPPLE, (int) duration(playerEntity) / 2));
            }
        });
    }

    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {

    }

    // Cancels incoming damage while the ability is active.
    @Override
    public boolean onDamage(class_1309 entity, class_1282 source, float amount) {
        return AbilityUtils.isActive(entity, getId());
    }

    @Override
    public boolean isUltimate() {
        return true;
    }
}
