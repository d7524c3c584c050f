/*
 * Adds an area finisher to a temporarily active ability. When the ability deactivates, the
 * inherited hook runs first. Then, on the server only, an optional circle particle burst is
 * spawned at the player's position, and status effects are applied to living entities around the
 * player within the ability's range. Implementors supply the per-target effect list.
 */
package bond.thematic.api.ability;

import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.GadgetUtil;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;

public interface IAOEFinisherAbility extends ITemporarilyActiveAbility {

    @Override
    default void onDeactivate(class_1657 playerEntity, class_1799 stack) {
        // The parent hook runs before the finisher, so any deactivation logic it holds finishes
        // before effects land.
        ITemporarilyActiveAbility.super.onDeactivate(playerEntity, stack);
        executeFinisher(playerEntity);
    }

    default void executeFinisher(class_1657 playerEntity) {
        // On the client world this returns early, so particles and effects are produced only once,
        // by the server.
        if (playerEntity.method_37908().field_9236) return;
        spawnFinisherParticles(playerEntity);
        applyFinisherEffects(playerEntity);
    }

    default void spawnFinisherParticles(class_1657 playerEntity) {
        class_243 playerPosition = playerEntity.method_19538();
        CircleParticle config = getFinisherParticleData(playerEntity);
        if (config != null) {
            ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(
                    playerEntity.method_37908(),
                    playerPosition,
                    config
            );
        }
    }

    default void applyFinisherEffects(class_1657 playerEntity) {
        // The implementor must also be a ThematicAbility, or this cast throws ClassCastException.
        ThematicAbility ability = (ThematicAbility) this;
        // The cast truncates the range, so a range of 7.9 searches a radius of 7.
        final int range = (int) ability.range(playerEntity);
        GadgetUtil.effectCircle(playerEntity.method_37908(), playerEntity.method_19538(), range).forEach(livingEntity -> {
            if (shouldAffectFinisherTarget(playerEntity, livingEntity)) {
                List<class_1293> effects = getFinisherStatusEffects(playerEntity, livingEntity);
                for (class_1293 effect : effects) {
                    livingEntity.method_37222(effect, playerEntity);
                }
            }
        });
    }

    /**
     * Returning null makes spawnFinisherParticles skip spawning entirely.
     */
    default CircleParticle getFinisherParticleData(class_1657 playerEntity) {
        return null;
    }

    /**
     * This is called separately for each target that passes shouldAffectFinisherTarget, so the
     * list may differ per target.
     */
    List<class_1293> getFinisherStatusEffects(class_1657 playerEntity, class_1309 target);

    default boolean shouldAffectFinisherTarget(class_1657 playerEntity, class_1309 target) {
        return target.thematic$canHit(playerEntity);
    }
}
