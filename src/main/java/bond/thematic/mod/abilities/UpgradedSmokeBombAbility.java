/*
 * Fires once per press: it starts the cooldown, draws a circle of particles at the user, and gives
 * each nearby entity other than the user a status effect lasting the ability's duration. canPress
 * limits this to server-side calls with no cooldown left.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressStatusEffect;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

/**
 * Simple press-button ability that releases a smoke cloud and applies a status effect to everyone near its user.
 */
public class UpgradedSmokeBombAbility extends ThematicAbility implements IPressStatusEffect, IPressableAbility {

    /**
     * Whatever type is passed, the ability registers as PRESS.
     */
    public UpgradedSmokeBombAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        setCooldown(playerEntity, (int) cooldown(playerEntity));
        ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(playerEntity.method_37908(), playerEntity.method_19538(), new CircleParticle(1.25f, 6f, 250, ThematicParticleTypes.field_17431));
        AbilityUtils.aoeTargets(playerEntity, range(playerEntity)).forEach(target -> {
            if (target != playerEntity) {
                // Targets already under the effect are skipped, so pressing again does not refresh
                // a running instance. New instances get amplifier 1 with the trailing flags false,
                // false, true.
                if (!target.method_6059(ThematicStatusEffects.field_38092)) {
                    target.method_6092(new class_1293(ThematicStatusEffects.field_38092, (int) duration(playerEntity), 1, false, false, true));
                }
            }
        });
        // Then hands off to the two-argument onPress overload, passing this ability.
        onPress(playerEntity, this);
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}
